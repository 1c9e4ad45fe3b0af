/*
 * Stand-in for the host app's device helper: the device id is the Android id; the network mode is
 * the type name of the active network ("NONE" without one).
 */
package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.calbedor.framework.core.PluginContext;

public class DeviceHelper {

    public static String getIMEI() {
        String id = Settings.Secure.getString(PluginContext.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getNetWorkMode() {
        ConnectivityManager manager = (ConnectivityManager) PluginContext.getInstance().getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }
}
