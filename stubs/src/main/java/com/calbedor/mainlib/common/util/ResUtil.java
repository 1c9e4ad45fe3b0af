/*
 * Stand-in for the host app's skin colours: a colour by name from the resources, black when the
 * name is not there.
 */
package com.calbedor.mainlib.common.util;

import android.content.Context;
import android.graphics.Color;

public class ResUtil {

    public static int getColor(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "color", context.getPackageName());
        return id == 0 ? Color.BLACK : context.getResources().getColor(id);
    }
}
