/*
 * Stand-in for the Baidu map SDK's map: it draws nothing; it keeps the overlays added to it, the
 * info window shown and the last camera change.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private MapStatusUpdate mapStatus;

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            Overlay overlay = option.newOverlay(this);
            overlay.map = this;
            overlays.add(overlay);
            added.add(overlay);
        }
        return added;
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
    }

    public void setMapStatus(MapStatusUpdate mapStatus) {
        this.mapStatus = mapStatus;
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }
}
