/* Stand-in for the host's request time stamp: the requests here carry none, so nothing is updated. */
package com.calbedor.mainlib.common.util;

public class TimeStampHelper {

    public static void updateTimeStamp() {
    }
}
