/*
 * Requests one high-accuracy location fix per call and passes it to an Action2 callback. The last
 * successful fix is kept in the static cachelocation, and later failures fall back to it. The
 * class also opens this app's system settings page.
 */
package com.calbedor.main.discovery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calbedor.location.main.AHLocationClient;
import com.calbedor.location.main.AHLocationConfig;
import com.calbedor.location.main.IAHLocationListener;
import com.calbedor.location.model.AHLocation;

public  class LimitLocationUtil{

    public static final String LOCATION_ERROR_MSG = "无法定位";
    public static final String NET_ERROR_MSG = "网络异常";
    public static AHLocation cachelocation;

    /**
     * 跳转到权限设置界面
     */
    public static void startPermissionSetting(Context context) {
        // The "package:" URI selects this app's own details page.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageURI);
        try {
            // If no activity handles the intent, the exception is printed and swallowed, so the
            // caller gets no signal.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位操作
     */
    public static void startLocation(final Activity activity, final Action2 callBack){
        // With a null activity nothing is requested and the callback is never called; otherwise
        // the activity is not used.
        if(activity !=null){
            // Each call builds its own client, which its listener releases once a fix or an error
            // arrives.
            final AHLocationClient ahLocationClient = new AHLocationClient(new AHLocationConfig.Builder()
                    .hightAccuracy(true).build());
            ahLocationClient.locationRequest(new IAHLocationListener() {
                @Override
                public void onLocationSuccess(AHLocation location) {
                    callBack.onAction(location,null);
                    // The cache is written after the callback returns, so during the callback
                    // cachelocation still holds the previous fix.
                    cachelocation = location;

                    if (ahLocationClient !=null){
                        ahLocationClient.locationRelease();
                    }
                }

                @Override
                public void onLocationError(int errorType, String message) {
                      // Any failure falls back to the cached fix if one exists; only with no cache
                      // is the can't-locate message reported.
                      if (ahLocationClient !=null){
                        ahLocationClient.locationRelease();
                    }
                    if (cachelocation !=null){
                        callBack.onAction(cachelocation,null);
                    }else{
                        callBack.onError(LOCATION_ERROR_MSG);
                    }
                }
            });
        }
    }

}
