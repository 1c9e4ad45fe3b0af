/* Stand-in for the maker's analytics: events are counted nowhere; the ids come from the device. */
package com.calbedor.mainlib.business.analysis;

import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;

public class UmsAnalytics {

    public static String getDeviceID() {
        return DeviceHelper.getIMEI();
    }

    public static int getUserId() {
        return UserHelper.isLogin() ? UserHelper.getUser().getUserId() : 0;
    }

    public static void postEventWithParams(String event, UmsParams params) {
    }

    public static void postEventWithShowParams(String event, UmsParams params) {
    }

    public static void postEventWithParamsStatus(String event, UmsParams params) {
    }
}
