/*
 * Stand-in for the maker's A/B test SDK: the version of a test is the system property
 * discovery.ab.KEY, empty when unset.
 */
package com.calbedor.mainlib.business.sdk;

public class SdkUtil {

    public static String getSdkABVersion(String key) {
        return System.getProperty("discovery.ab." + key, "");
    }

    public static String getSdkABVersionSync(String key) {
        return getSdkABVersion(key);
    }
}
