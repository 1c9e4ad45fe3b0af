package com.calbedor.main.discovery.util;

import android.text.TextUtils;

/**
 * String helpers of the plug-in.
 */
public class StringUtil {

    /**
     * True for a non-empty string of digits only.
     */
    public static boolean isNumericStr(String str) {
        // Null and "" are not numbers.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Accepts any Unicode digit, not only 0-9, and digit strings too long for an int.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * The string as an int, or defaultValue when it is not one.
     */
    public static int getInt(String str, int defaultValue) {
        try {
            // Null and out-of-range values make parseInt throw, giving defaultValue; a leading
            // sign still parses.
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * The index just after the last Chinese character of the string, 0 when it has none. For a
     * plate "京A12345" this is 1: the region part ends there.
     */
    public static int findLastChineseCharacter(String str) {
        if (str == null) {
            return 0;
        }
        for (int i = str.length() - 1; i >= 0; i--) {
            // Looks at single UTF-16 chars: a Han character outside the BMP is a surrogate pair
            // and is not found.
            if (Character.UnicodeScript.of(str.charAt(i)) == Character.UnicodeScript.HAN) {
                return i + 1;
            }
        }
        return 0;
    }
}
