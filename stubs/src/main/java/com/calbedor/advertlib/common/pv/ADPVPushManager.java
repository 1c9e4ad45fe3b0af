/* Stand-in for the advert lib's sender of pending ad page views: there are none to send. */
package com.calbedor.advertlib.common.pv;

public class ADPVPushManager {

    public static void forcePush() {
    }
}
