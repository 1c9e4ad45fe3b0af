/*
 * Holds one static location client shared across calls. startLocation builds it and registers the
 * caller's listener, and release stops and frees it, so callers pair the two.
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

public  class LocationUtil{

    public static final String LOCATION_ERROR_MSG = "无法定位";
    public static final String NET_ERROR_MSG = "网络异常";
    public static AHLocation cachelocation;

    private static AHLocationClient ahLocationClient;
    /**
     * 跳转到权限设置界面
     */
    public static void startPermissionSetting(Context context) {
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                packageURI);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 定位操作
     */
    public static void startLocation(final Activity activity, IAHLocationListener locationListener){
        if(activity !=null){
            // Each call puts a new client in the shared field, so release acts only on the most
            // recent one.
            ahLocationClient = new AHLocationClient(new AHLocationConfig.Builder()
                    .hightAccuracy(true).build());
            // With a null listener the client is still created, but no request is made.
            if (locationListener!=null)
                ahLocationClient.locationRequest(locationListener);
        }
    }

    public static void release(){
        if (ahLocationClient !=null){
            ahLocationClient.locationStop();
            ahLocationClient.locationRelease();
            // Clearing the field makes a second release call do nothing.
            ahLocationClient =null;
        }
    }

}
