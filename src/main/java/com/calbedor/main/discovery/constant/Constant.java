/*
 * Gathers version strings, date-pattern strings, URL prefixes and the valuation endpoint;
 * versionName and packageName are what DiscoveryUmsParam adds to every parameter set it creates.
 */
package com.calbedor.main.discovery.constant;

public class Constant {

    public static final String versionName = "1.6.0";
    /**
     * discovery
     */
    public static final String packageName = "com.calbedor.main.discovery";


    public static final String INDEX = "index";

    public static final String MMddHHmm = "MM-dd HH:mm";

    /**
     * YYYY MM DD 格式
     */
    public static final String YYYYMMDD = "yyyy-MM-dd";

    /**
     * 年月日时分秒
     */
    public static final String YYYYMMDDHHmmss = "yyyy-MM-dd HH:mm:ss";

    /**
     * 接口版本路径
     */
    public static final String VERSION = "platform_v8.2.0";


    public static final String HTTP_SCHEME = "https://";

    
    
    public static final String HTTPS = "https://";

    /**
     * 默认使用的图片是4:3的
     */
    public static final boolean DEFAULT_PIC_4X3 = true;

    
    /**
     * Ends with ?, so callers append query parameters directly without adding a separator.
     */
    public static final String VALUATION_SCHEME = "autohome://garage/garageassessmentcardetail?";

    /**
     * 估值url
     */
    public static final String QUARY_VALUATION = HTTPS +"api.carservice.example/"+VERSION+"/api/carserver/valuation";
    
}
