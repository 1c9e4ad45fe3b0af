/*
 * Collects string constants for statistics: parameter keys such as moduleid, pageid and cityid,
 * and event names for discovery, car and use-car pages and clicks. The class holds no logic;
 * several values repeat keys in DiscoveryUmsParam.ParamKey, such as PAGEID and PVID.
 */
package com.calbedor.main.discovery.constant;

public class AHUMSContants {
    /**
     * Constants in this first group are parameter names, while the later ones are event
     * identifiers; only the field name tells the two groups apart.
     */
    public static final String MODULEID = "moduleid";
    public static final String PAGEID = "pageid";
    /**
     * The value is position, not positionid; DiscoveryUmsParam.ParamKey keeps positionid under a
     * separate POSITION_ID.
     */
    public static final String POSITIONID = "position";
    /**
     * A different key from POSITIONID, sent as pos_id.
     */
    public static final String POS_ID = "pos_id";
    public static final String OBJECTTYPE = "objecttype";
    public static final String PVID = "pvid";
    public static final String OBJECT_ID = "objectid";
    public static final String CITYID = "cityid";
    public static final String ENTRYTYPE = "entrytype";
    public static final String SOURCEID = "sourceid";
    public static final String TYPEID = "typeid";
    public static final String SUBTYPEID = "subtypeid";
    public static final String BUBBLETYPE = "bubbletype";
    public static final String URL = "url";
    /**
     * Sent as latid, matching DiscoveryUmsParam.ParamKey.LAT_ID; LOT below likewise sends lotid.
     */
    public static final String LAT = "latid";
    public static final String LOT = "lotid";
    /**
     * Differs from DiscoveryUmsParam.ParamKey.AB_VERSION, whose value is ab_version with an
     * underscore.
     */
    public static final String ABVERSION = "abversion";

    /**
     * 发现页模块
     */
    public static final String DISCOVERY_PAGE = "discovery_page";
    public static final String DISCOVERY_BANNER = "discovery_banner";

    /**
     * 新电车页模块点击
     */
    public static final String DISCOVERY_PROMOTION = "discovery_promotion";
    public static final String DISCOVERY_MY_COUPON_PAGE = "discovery_my_coupon_page";
    /**
     * Holds the same string as DISCOVERY_MY_COUPON_PAGE, so events built from these two constants
     * carry one identical name.
     */
    public static final String DISCOVERY_MY_COUPON_PAGE_CLICK = "discovery_my_coupon_page";

    /**
     * 发现页电车tab点击
     */
    public static final String DISCOVERY_TAB = "discovery_tab";

    /**
     * 用车模块列表点击
     */
    public static final String DISCOVERY_USECAR_BUPORT_CLICK = "discovery_usecar_buport";
    /**
     * Each use-car click constant drops the _CLICK suffix in its value, for example
     * DISCOVERY_USECAR_CHANGECITY_CLICK sends discovery_usecar_changecity.
     */
    public static final String DISCOVERY_USECAR_SUGARITEM_CLICK = "discovery_usecar_sugaritem";
    public static final String DISCOVERY_USECAR_CARDACTIVITY_ITEM_CLICK = "discovery_usecar_cardactivity_item";
    public static final String DISCOVERY_USECAR_CARDACTIVITY_MOREBUTTON_CLICK = "discovery_usecar_cardactivity_morebutton";
    public static final String DISCOVERY_USECAR_RECOMMAND_ITEM_CLICK = "discovery_usecar_recommand_item";
    public static final String DISCOVERY_USECAR_CHANGECITY_CLICK = "discovery_usecar_changecity";
    public static final String DISCOVERY_USECAR_SECONDPAGE_TAB_CLICK = "discovery_usecar_secondpage_tab";

    /**
     *  车型详情页曝光用户id
     */
    public static final String USER_ID = "userid";

    /**
     * 电车页tab
     */
    public static final String DISCOVERY_BUY_CAR_PAGE = "buycar_list_page";

    /**
     * 发现页主分发模块
     */
    public static final String DISCOVERY_ENTRY = "discovery_entry";
    public static final String DISCOVERY_PAGE_LIST = "discovery_page_list";

    /**
     * 卡片刷新
     */
    public static final String DISCOVERY_REFRESH = "discovery_refresh";

    /**
     * 车圈-家-右上角新增车按钮，弹窗后点击“没有爱车”入口
     */
    public static final String OWNER_LOVER_ADD_NO_CAR_REFRESH = "owner_lover_add_no_car_refresh";

    /**
     * 车圈-家-右上角新增车按钮，弹窗后点击“在线新增车入口”入口
     */
    public static final String OWNER_LOVER_ADD_CAR_TAB = "owner_lover_add_car_tab";

    /**
     * 车圈-家-新增卡券入口
     */
    public static final String ADD_ONLINE_CARD_COUPON = "add_online_card_coupon";

    /**
     * 电车页搜索进入我的车
     */
    public static final String DISCOVERY_SEARCH_AROUND = "discovery_search_around";

    /**
     * 车型详情页，周边搜索点击
     */
    public static final String DISCOVERY_SEARCH_SURROUND_POI = "discovery_search_around_location";

    /**
     * Short key is_id, kept apart from the objectid key of OBJECT_ID.
     */
    public static final String IS_ID = "is_id";

    /**
     * Like DISCOVERY_BUY_CAR_PAGE, the value has no discovery_ prefix.
     */
    public static final String DISCOVERY_BUY_CAR_LIST_SPEC = "buycar_list_spec";

    /**
     * 发现页购车服务卡片+车服务页面查看进入估值页统计
     */
    public static final String VALUATION_SHOW_PIRCE = "discovery_service_page_assess";

    /**
     * Distinct from the traffic-restriction constants that follow: this one sends
     * discovery_limited_buy.
     */
    public static final String DISCOVERY_LIMITED_BUY = "discovery_limited_buy";
    /**
     * 限行提醒
     */
    public static final String DISCOVERY_LIMIT_CLICK = "discovery_traffic_restriction_warn";
    /**
     * Same string as DISCOVERY_LIMIT_CLICK, so both constants name one event.
     */
    public static final String DISCOVERY_LIMIT_PAGE = "discovery_traffic_restriction_warn";
    /**
     * 车型库卡片点击
     */
    public static final String DISCOVERY_CAR_SERVICE = "discovery_car_service";
    /**
     * 车型库tab点击
     */
    public static final String DISCOVERY_CUSTORM_MODULE = "discovery_custom_module";
    /**
     * 我的车tab点击
     */
    public static final String DISCOVERY_CAR_AB_USER = "my_car_ab_user";

    /**
     * 玩伴活动
     */
    public static final String DISCOVERY_INFO_ID = "infoid";

    /**
     * 电车页红包雨点击
     */
    public static final String RED_PACKET_RAIN = "red_packet_rain";

    /**
     * 新电车tab电子合同跳转统计
     */
    public static final String CARMALL_GOODS = "carmall_goods";

    /**
     * Uses an underscore, unlike the objectid value of OBJECT_ID.
     */
    public static final String ITEM_ID = "item_id";

    public static final String ITEM_TYPEID = "item_typeid";

    public static final String DISCOVERY_H5_CAR_COMPARE = "discovery_h5_car_compare"; //车型对比页
    public static final String DISCOVERY_FINANICAL_PAGE = "discovery_financial_page"; //金融服务页
    public static final String DISCOVERY_USECAR_PAGE = "discovery_usecar_page";//用车tab页
    /**
     * The constant name mixes case with All, but the value is all lowercase.
     */
    public static final String DISCOVERY_TOOL_All_ITEM = "discovery_tool_all_item";//工具列表
    public static final String DISCOVERY_MY_CAR_DOWN = "discovery_my_car_down";//我的车下滑
    public static final String DISCOVERY_HISTORY_COUPON_PAGE = "discovery_history_coupon_page";//历史卡券页
    /**
     * Same value as DISCOVERY_HISTORY_COUPON_PAGE, so the page and click constants cannot be told
     * apart by their string.
     */
    public static final String DISCOVERY_HISTORY_COUPON_PAGE_CLICK = "discovery_history_coupon_page";//历史卡券点击
    public static final String DISCOVERY_MY_ORDER_TAB = "discovery_my_order_tab";//我的订单

    /**
     * 短视频点击统计
     */
    public static final String CLICK_APP_VIDEO_PLAY_TIMES_STATUS = "app_video_play_times";

    /**
     * 我的车tab上购物车
     */
    public static final String SHOPPING_CAR_TAB = "my_car_shopping_cart_tab";

    /**
     * UMS日志增加usercar版本统计
     */
    public static final String DISCOVERY_PAGE_DEFAULTCAR_ENTER_AUTH = "discovery_page_defaultcar_enter_auth";
    /**
     * 底部用车入口统计
     */
    public static final String DISCOVERY_PAGE_DEFAULTCAR_BOTTOM_ENTRANCE = "discovery_page_defaultcar_bottom_entrance";

    /**
     * 用车页原有卡片点击
     */
    public static final String USECAR_PAGE_ORIGINAL_CARD = "usecar_page_original_card";

    /**
     * 用车页切默认车点击统计
     */
    public static final String USECAR_PAGE_SWITCH_DEFAULTCAR = "usecar_page_switch_defaultcar";

    /**
     * 用车页签到统计
     */
    public static final String USECAR_PAGE_SIGNIN = "usecar_page_signin";
}
