/* Stand-in for the Baidu map SDK: a marker on the map, keeping its icon, extra data and position. */
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private BitmapDescriptor icon;
    private final Bundle extraInfo;
    private final LatLng position;

    Marker(BitmapDescriptor icon, Bundle extraInfo, LatLng position) {
        this.icon = icon;
        this.extraInfo = extraInfo;
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    /**
     * Only the field changes in this stub, unlike Baidu, whose marker shows the new icon on the
     * map.
     */
    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
