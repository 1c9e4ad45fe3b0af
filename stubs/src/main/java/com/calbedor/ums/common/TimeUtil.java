/* Stand-in for the maker's analytics clock: the session time, yyyyMMddHHmmss. */
package com.calbedor.ums.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    public static String getSessionFormatTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }
}
