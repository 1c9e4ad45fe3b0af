package com.calbedor.main.discovery;

/**
 * AUTO-GENERATED FILE DO NOT EDIT
 */
public final class Manifest {
    public static final class permission {
        public static final String baidulocation="android.permission.BAIDU_LOCATION_SERVICE.autohome.baidulocation";

    }
}
