/* Stand-in for the host app's folders: the video/web cache on external storage, else in the app. */
package com.calbedor.mainlib.utils;

import android.os.Environment;

import com.calbedor.framework.core.PluginContext;

import java.io.File;

public class DiskUtil {

    public static class SaveDir {

        public static File getSDCARDVcloudCache() {
            return new File(Environment.getExternalStorageDirectory(), "calbedor/vcloud_cache");
        }

        public static File getROOTVcloudCache() {
            return new File(PluginContext.getInstance().getContext().getCacheDir(), "vcloud_cache");
        }
    }
}
