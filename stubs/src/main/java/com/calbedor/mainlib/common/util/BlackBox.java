/*
 * Stand-in for the maker's key store. It decodes nothing: getk returns the value of the system
 * property discovery.blackbox, empty when unset.
 */
package com.calbedor.mainlib.common.util;

public class BlackBox {

    private static final BlackBox INSTANCE = new BlackBox();

    public static BlackBox getInstance() {
        return INSTANCE;
    }

    public String getk() {
        return System.getProperty("discovery.blackbox", "");
    }
}
