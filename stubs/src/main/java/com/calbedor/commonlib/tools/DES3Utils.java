/*
 * Stand-in for the maker's triple-DES helper: DESede/ECB/PKCS5 with the key of the setting
 * discovery.des3key (24 characters); without that setting, or on any failure, null. The maker's own
 * key is not at hand.
 */
package com.calbedor.commonlib.tools;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DES3Utils {

    public static byte[] encryptMode(byte[] source) {
        String key = System.getProperty("discovery.des3key", "");
        if (key.isEmpty()) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return cipher.doFinal(source);
        } catch (Exception e) {
            return null;
        }
    }
}
