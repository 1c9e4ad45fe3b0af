package com.calbedor.main.discovery.constant;

/**
 * 各插件的schema一级二及三级目录
 */
public class SchemaConstant {
    /**
     * 搜索详情插件
     */
    public static final String SEARCH = "autohome://search/home";
    /**
     * 最终页schema一级目录
     */
    public static class FirstFrom {
        /**
         * 插件一级目录
         */
        public static final String SCHEMA_FIRST_FORM_FINAL_PAGE = "1";
    }

    /**
     * 最终页二级目录
     */
    public static class SecondFrom {
        /**
         * 车系主页跳转
         */
        public static final int SCHEMA_SECOND_FORM_SERIESMAIN = 1;
    }

    /**文章详情*/
    public static final String ARTICLE_DETAIL = "autohome://article/articledetail";
    /**话题详情*/
    public static final String TOPIC_DETAIL_LIST = "autohome://articlePlatform/topiclist";
    /**视频*/
    public static final String VIDEO_DETAIL = "autohome://article/videodetail";
    /**第三方div schema跳转*/
    public static final String THIRDPARTY_DETAIL = "autohome://article/thirdpartydetail";
    /**平台号视频详情*/
    public static final String CHE_JIA_HAO_VIDEO = "autohome://articleplatform/detail/video";
    /**平台号图文详情*/
    public static final String CHE_JIA_HAO_SHORT_ARTICLE = "autohome://articleplatform/detail/short";
    /**平台号长文详情*/
    public static final String CHE_JIA_HAO_LONG_ARTICLE = "autohome://articleplatform/detail/long";
    /**平台号音频详情*/
    public static final String CHE_JIA_HAO_AUDIO = "autohome://articleplatform/detail/audio";
    /**平台个人主页*/
    public static final String PLATFORM_USER_PAGE = "autohome://articleplatform/userinfo";
    /**内浏览器*/
    public static final String INSIDEBROWSER = "autohome://insidebrowser/";
    /**作者详情*/
    public static final String AUTHOR_DETAIL = "autohome://article/authordetail";
    /**论坛话题schema*/
    public static final String BBS_PAGE = "autohome://club/topicdetail";
    /**VR视频schema*/
    public static final String U_VR_VIDEO = "autohome://articleplatform/detail/vrrecordvideo";
    /**直播详情schema*/
    public static final String LIVE_VIDEO = "autohome://liveshow/liveshowdetail";
    /**车库schema*/
    public static final String CAR_GARAGE = "autohome://interesting/eightygarage";
    /**询最低价schema*/
    public static final String SALE_INQUIRY = "autohome://car/asklowprice";
    /**车系主页*/
    public static final String SERIES_MAIN = "autohome://car/seriesmain";

    /**搜索插件入口*/
    public static final String SEARCH_PLUGIN_SCHEME = "autohome://search/home";
    /**图文详情入口*/
    public static final String PICTEXT_PLUGIN_SCHEME = "autohome://article/pictextdetail";
    /**图集详情*/
    public static final String PIC_ARTICLE_PLUGIN_SCHEME = "autohome://article/picarticledetail";
    /**
     * 系列视频列表
     */
    public static final String SERIES_VIDEO_LIST = "autohome://article/seriesvideolist";

    /**
     * rn内浏览器scheme
     */
    public static final String RN_INSIDE_BROWSER="autohome://rninsidebrowser";

    /**
     * 一键登录/登录
     */
     public static final String LOGIN = "autohome://login/login";
}
