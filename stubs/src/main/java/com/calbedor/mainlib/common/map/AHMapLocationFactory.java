/*
 * Stand-in for the host app's location permission request: the host asks the user; here the
 * permission counts as granted.
 */
package com.calbedor.mainlib.common.map;

import android.Manifest;
import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public class AHMapLocationFactory {

    public static void requestLocationPermission(Activity activity, LocationPermissionCallback callback) {
        callback.onGranted(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    public interface LocationPermissionCallback {
        void onGranted(List<String> permissions);

        void onDenied(List<String> permissions);
    }
}
