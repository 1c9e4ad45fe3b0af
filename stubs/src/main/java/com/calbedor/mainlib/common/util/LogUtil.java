/* Stand-in for the host app's log helper: android.util.Log. */
package com.calbedor.mainlib.common.util;

import android.util.Log;

public class LogUtil {

    public static void d(String msg) {
        Log.d("discovery", String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }
}
