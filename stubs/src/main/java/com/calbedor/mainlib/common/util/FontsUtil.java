/* Stand-in for the host app's fonts: the condensed bold font of its figures is the bold system font. */
package com.calbedor.mainlib.common.util;

import android.graphics.Typeface;

public class FontsUtil {

    public static Typeface getCondensedBoldFont() {
        return Typeface.DEFAULT_BOLD;
    }
}
