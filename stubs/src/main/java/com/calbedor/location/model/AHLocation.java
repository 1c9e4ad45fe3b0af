/* Stand-in for the maker's location result: where the fix is and the name of its city. */
package com.calbedor.location.model;

public class AHLocation {

    private final double latitude;
    private final double longitude;
    private final String cityName;

    public AHLocation(double latitude, double longitude, String cityName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.cityName = cityName;
    }

    public String getCityName() {
        return cityName;
    }
}
