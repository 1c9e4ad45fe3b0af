/* Stand-in for the host app's row of the city list: "china" (whole country) or "normal". */
package com.calbedor.mainlib.business.location.bean;

public class LocationEntity {

    private final String type;

    public LocationEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
