/*
 * Stand-in for the host app's location helper. There is no fix unless the system properties
 * discovery.lat and discovery.lng give one; the chosen city is kept in SharedPreferences and is
 * the current city ("0" when none is chosen).
 */
package com.calbedor.mainlib.common.location;

import android.content.SharedPreferences;

import com.calbedor.framework.core.PluginContext;

public class LocationHelper {

    private static final LocationHelper INSTANCE = new LocationHelper();

    public static LocationHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return PluginContext.getInstance().getContext().getSharedPreferences("location", 0);
    }

    public String getCurrentLatitude() {
        return System.getProperty("discovery.lat", "0");
    }

    public String getCurrentLongitude() {
        return System.getProperty("discovery.lng", "0");
    }

    public String getCurrentProvinceId() {
        return getChoseProvinceId();
    }

    public String getCurrentCityId() {
        return getChoseCityId();
    }

    /** The current city id; this stand-in has no located city, so the chosen one either way. */
    public String getCurrentCityId(boolean located) {
        return getChoseCityId();
    }

    public String getCurrentCityName() {
        return prefs().getString("cityname", "");
    }

    public String getChoseCityId() {
        return prefs().getString("cityid", "0");
    }

    public String getChoseProvinceId() {
        return prefs().getString("provinceid", "0");
    }

    public void setChoseCityId(String cityId) {
        prefs().edit().putString("cityid", cityId).apply();
    }

    public void setChoseCityName(String cityName) {
        prefs().edit().putString("cityname", cityName).apply();
    }

    public void setChoseProvinceId(String provinceId) {
        prefs().edit().putString("provinceid", provinceId).apply();
    }

    public void setChoseProvinceName(String provinceName) {
        prefs().edit().putString("provincename", provinceName).apply();
    }
}
