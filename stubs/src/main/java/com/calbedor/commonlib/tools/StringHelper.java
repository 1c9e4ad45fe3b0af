/* Stand-in for the maker's string helper: a whole number from text, else the default. */
package com.calbedor.commonlib.tools;

public class StringHelper {

    public static int getInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
