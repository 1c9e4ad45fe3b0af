/* Stand-in for the advert lib's device facts: the screen orientation, as the Configuration gives it. */
package com.calbedor.advertlib.common.util;

import android.content.Context;

public class AdvertDevice {

    public static String getOri(Context context) {
        return String.valueOf(context.getResources().getConfiguration().orientation);
    }
}
