/* Stand-in for the maker's advert SDK: it serves no ads, so there is nothing to set up. */
package com.calbedor.advertlib.common.sdk.util;

import android.app.Application;

public class AdvertSDKUtil {

    public static void initAdvertSDK(Application application) {
    }
}
