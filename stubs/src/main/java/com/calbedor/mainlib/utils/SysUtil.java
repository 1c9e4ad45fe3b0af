/* Stand-in for the host app's system helper: the app's version code from the package manager. */
package com.calbedor.mainlib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.calbedor.framework.core.PluginContext;

public class SysUtil {

    public static int getVersionCode() {
        Context context = PluginContext.getInstance().getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
