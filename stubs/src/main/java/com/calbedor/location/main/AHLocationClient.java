/*
 * Stand-in for the maker's location client: there is no fix unless the system properties
 * discovery.lat and discovery.lng give one; the fix's city is the current city of LocationHelper.
 * The answer reaches the listener on the main thread; without a fix it is an error. After
 * locationStop or locationRelease an answer still pending is dropped.
 */
package com.calbedor.location.main;

import android.os.Handler;
import android.os.Looper;

import com.calbedor.location.model.AHLocation;
import com.calbedor.mainlib.common.location.LocationHelper;

public class AHLocationClient {

    public static final int ERROR_NO_FIX = 1;

    private final AHLocationConfig config;
    private boolean released;

    public AHLocationClient(AHLocationConfig config) {
        this.config = config;
    }

    public void locationRequest(final IAHLocationListener listener) {
        final String lat = System.getProperty("discovery.lat");
        final String lng = System.getProperty("discovery.lng");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                if (lat == null || lng == null) {
                    listener.onLocationError(ERROR_NO_FIX, "no location fix");
                } else {
                    listener.onLocationSuccess(new AHLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                            LocationHelper.getInstance().getCurrentCityName()));
                }
            }
        });
    }

    public void locationStop() {
        released = true;
    }

    public void locationRelease() {
        released = true;
    }
}
