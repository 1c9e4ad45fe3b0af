/*
 * Server URLs for the discovery module, built at class load by joining a host, a version segment
 * and an endpoint path. The version segments are separate constants, so changing one moves every
 * URL that embeds it.
 */
package com.calbedor.main.discovery.constant;

public class UrlConstant {
    public static final String API_URL_BASE = "https://mobile.app.example/discover_v";
    public static final String APIVERSION = "8.2.5";
    /**
     * Inserted after "platform_v" in the violation-query and default-car URLs, so those two follow
     * this version and not APIVERSION.
     */
    public final static String PLATFORM_VERSION = "8.2.0";
    public static final String MAIL_VERSION = "mall_v1.0.0";
    public static final String V750 = "7.5.0";
    /**
     * 应用内推荐的接口
     */
    public static final String URL_DISCOVERY_CARDLIST = API_URL_BASE + APIVERSION + "/mobile/getcardlist.ashx";
    /**
     * 资讯流的接口
     */
    public static final String URL_DISCOVERY_INFOSTREAM_LIST = API_URL_BASE + APIVERSION + "/mobile/getinfoflow.ashx";

    /**
     * 资讯流的Banner广告
     */
    public static final String URL_DISCOVERY_BANNER_AD_FLOW_TEXT = API_URL_BASE + APIVERSION + "/mobile/appadvert";

    /**
     * 限行的接口
     */
    public static final String URL_DISCOVERY_LIMIT = API_URL_BASE + APIVERSION + "/discover/trafficforbid";

    /**
     * 限行及高速查询（违章）的接口
     */
    public static final String URL_VIO_HIGH_FRAME_LIST = "https://mobile.app.example/platform/platform_v" + PLATFORM_VERSION + "/api/violateQuery/getillegalplace";

    /**
     * 找车 拉取默认固定车型
     **/
    public static final String URL_DISCOVERY_DEFAULT_CAR_INFO = "https://mobile.app.example/platform/platform_v" + PLATFORM_VERSION + "/api/usercar/car";

    /**
     * 想买车-全部列表
     */
    public static final String URL_DISCOVERY_ALL_SERVICES_LIST = "https://mobile.app.example/platform/common/card/cardallpalace";

    /**
     * 想买车-车生活
     */
    public static final String URL_DISCOVERY_CAR_SERVICE = "https://mobile.app.example/platform/common/card/carserverlist";
    /**
     * 泛车主频道的接口
     */
    public static final String URL_FEED_LIST = "https://mobile.app.example/platform/carserver/ownerchannel/feed";
    /**
     * 书城  基础url
     **/
    public static final String API_URL_BASE_MALL = "https://mall.app.example/" + MAIL_VERSION + "/mall";
}
