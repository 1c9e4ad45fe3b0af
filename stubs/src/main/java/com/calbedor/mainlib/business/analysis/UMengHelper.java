/* Stand-in for the maker's UMeng counting: counts nothing. */
package com.calbedor.mainlib.business.analysis;

public class UMengHelper {

    public static void addUMengCount(String event, String label) {
    }
}
