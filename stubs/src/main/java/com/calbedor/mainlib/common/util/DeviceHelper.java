/* Stand-in for the host app's device helper: the device id is the Android id. */
package com.calbedor.mainlib.common.util;

import android.provider.Settings;

import com.calbedor.framework.core.PluginContext;

public class DeviceHelper {

    public static String getIMEI() {
        String id = Settings.Secure.getString(PluginContext.getInstance().getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
