/*
 * Stand-in for the host app's window-height helper. The height mode comes from the intent extra
 * "activity_height" (a number, or its text): 0 or none is full screen, any other value a window
 * over the lower half of the screen. The open and close animations are not played.
 */
package com.calbedor.mainlib.common.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

public class ActivityHeightUtil {

    public static final String EXTRA_HEIGHT = "activity_height";

    public static int getConfigHeight(Activity activity) {
        Bundle extras = activity.getIntent().getExtras();
        Object value = extras == null ? null : extras.get(EXTRA_HEIGHT);
        try {
            return value == null ? 0 : Integer.parseInt(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** True when the screen keeps the default animation, which is in full-screen mode. */
    public static boolean showCreateAnimation(Activity activity) {
        return getConfigHeight(activity) == 0;
    }

    /** In window mode the window takes the lower half of the screen. */
    public static void initActivityHeight(Activity activity) {
        if (getConfigHeight(activity) != 0) {
            int height = activity.getResources().getDisplayMetrics().heightPixels / 2;
            activity.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
            activity.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    public static void showFinishAnimation(Activity activity) {
    }
}
