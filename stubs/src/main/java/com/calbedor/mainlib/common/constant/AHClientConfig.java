/*
 * Stand-in for the host app's client configuration. isDebug follows the system property
 * discovery.debug; the client version is the host version that the servants send.
 */
package com.calbedor.mainlib.common.constant;

public class AHClientConfig {

    private static final AHClientConfig INSTANCE = new AHClientConfig();

    public static AHClientConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return Boolean.getBoolean("discovery.debug");
    }

    public String getAhClientVersion() {
        return "9.5.5";
    }
}
