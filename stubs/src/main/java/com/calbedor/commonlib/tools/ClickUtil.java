/* Stand-in for the maker's click helper: a second click within 500 ms counts as a double click. */
package com.calbedor.commonlib.tools;

import android.os.SystemClock;

public class ClickUtil {

    private static long lastClick;

    public static boolean isFastDoubleClick() {
        long now = SystemClock.uptimeMillis();
        boolean fast = now - lastClick < 500;
        lastClick = now;
        return fast;
    }
}
