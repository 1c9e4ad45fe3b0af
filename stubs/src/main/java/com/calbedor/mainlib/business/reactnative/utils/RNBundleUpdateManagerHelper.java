/* Stand-in for the maker's React Native bundle updater: no bundles are fetched here. */
package com.calbedor.mainlib.business.reactnative.utils;

import android.app.Application;

public class RNBundleUpdateManagerHelper {

    public static void init(Application application) {
    }
}
