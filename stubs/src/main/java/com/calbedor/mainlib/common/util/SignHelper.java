/*
 * Stand-in for the host app's request signing: the upper-case MD5 of the text (the host's own rule
 * is not at hand).
 */
package com.calbedor.mainlib.common.util;

import com.calbedor.commonlib.tools.EncryptionUtil;

public class SignHelper {

    public static String getStringSign(String text) {
        return EncryptionUtil.md5s(text).toUpperCase();
    }
}
