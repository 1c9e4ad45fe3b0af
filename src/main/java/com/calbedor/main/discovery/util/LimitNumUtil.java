/*
 * Looks at the first five strings of a list and reports the odd/even parity shared by the
 * single-digit ones.
 */
package com.calbedor.main.discovery.util;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LimitNumUtil {
    private static final String regex = "^[0-9]{1}$";
    private static Pattern pattern = Pattern.compile(regex);

    public static boolean isNumber(String str) {
        Matcher m = pattern.matcher(str);
        // The ^ and $ anchors let find match only a string of exactly one digit: "7" matches, "12"
        // and "" do not.
        return m.find();
    }


    public static String checkDoubleNum(List<String> mBgColor) {
        String s = "";
        int k = -1;
        // The list needs at least five entries. For "A","2","x","4","8" k stays 0 and 双号 is
        // returned. An odd digit among even ones resets k to -1 and gives "", as does a list with
        // no digits.
        for (int i = 0; i < 5; i++) {
            String str = mBgColor.get(i);
            if (isNumber(str)) {
                if (k == -1) {
                    k = Integer.parseInt(str) % 2;
                } else {
                    if (k != Integer.parseInt(str) % 2) {
                        k = -1;
                        break;
                    }
                }
            }
        }
        switch (k) {
            case 0:
                s = "双号";
                break;
            case 1:
                s = "单号";
                break;
        }
        return s;
    }
}
