/* Stand-in for the host app's in-memory cache of the user's own province and city. */
package com.calbedor.mainlib.common.constant;

public class DataCache {

    private static String myProvinceId;
    private static int mycityid;
    private static String mycityname;

    public static void setMyProvinceId(String provinceId) {
        myProvinceId = provinceId;
    }

    public static void setMycityid(int cityId) {
        mycityid = cityId;
    }

    public static void setMycityname(String cityName) {
        mycityname = cityName;
    }
}
