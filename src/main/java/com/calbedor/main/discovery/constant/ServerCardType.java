/*
 * Integer card-type codes that identify each kind of card the server sends, grouped as three-digit
 * strategy codes for discovery service cards and five-digit display types for feed cards.
 * CardFactory switches on several of the display types to choose the view to build for a card. The
 * values are not in a single sequence, so a new constant must be checked by hand against every
 * existing value for a clash. CARD_EMPTY is the only negative value and marks an empty-data card.
 */
package com.calbedor.main.discovery.constant;

/**
 * 服务端卡片的CardType
 */
public class ServerCardType {
    // DiscoveryCardType 策略常量 ---start
    public static final int MAINTAIN_CODE = 101;//保养
    /**
     * Strategy codes begin at 101. Codes 107 and 108 are not assigned in this block, so a new
     * strategy card must avoid every value already listed.
     */
    public static final int WASH_STORE_CODE = 102;//洗车门店
    public static final int OWNER_FAQ_CODE = 103;//车主自问自答
    public static final int CHAT_CODE = 104;//聊天区
    public static final int LIMIT_BUY_CODE = 105;//限行购车
    public static final int INSURANCE_CODE = 106;//保险
    public static final int VALUATION_CODE = 109;//估价
    public static final int OIL_CODE = 110;//油站
    public static final int MAINTAIN_STORE_CODE = 111;//保养门店
    public static final int VIDEO_INSTRUCTIONS_CODE = 112;//视频说明书
    public static final int HAND_BOOK_CODE = 113;//电子手册
    public static final int SELL_CAR_CODE = 114;//我要卖车
    public static final int OPERATE_CODE = 115;//运营
    /**
     * Display-type values below are written out of numeric order, for example 10500 before 10400,
     * so grep for a value before reusing it.
     */
    public static final int ACTIVE_ZONE_CODE = 116;//活动
    //=====================================================================

    /** 只有文字流（没图） */
    public static final int CART_LTEXT_ONLY = 10000;
    /** 左文右图 */
    public static final int CART_LEFT_TEXT_PIC = 10100;
    /** 多图卡片 */
    public static final int CART_MUTI_IMGE = 10200;
    /** 普通图片流 */
    public static final int CARD_NORMAL_IMAGE = 10500;
    /** 视频图片流 */
    public static final int CARD_VIDEO_IMAGE = 10400;
    /** 视频卡片(原卡)RN化 */
    public static final int CARD_VIDEO_IMAGE_LIST = 10600;
    /** 车型卡片 */
    public static final int CARD_BRAND_NEW_KOUBEI = 10800;
    /** 小视频 反馈统计cardtype */
    public static final int SMALL_VIDEO_TYPE = 12500;
    /** 话题PK */
    public static final int CARD_TOPIC_PK = 10700;
    /** 专题列表 */
    public static final int CARD_TOPIC_LIST_REGULAR = 12000;
    /** 多图车友PK */
    public static final int CARD_CAR_PK = 10900;
    /** 车VR */
    public static final int CARD_CAR_SHOW_VR = 11200;
    /** 车友说 */
    public static final int CARD_CAR_FRIEND_CHAT = 12100;
    /** 车友推荐 */
    public static final int CARD_CAR_FRIEND_RECOMMEND = 11000;
    /** 视频访谈 */
    public static final int CARD_INTERVIEW = 12300;
    /** 话题关注 */
    public static final int CARD_TOPIC_FOLLOW = 11900;
    /** 编辑推荐 */
    public static final int CARD_EDITOR_RECOMMEND = 14000;
    /** 书城 */
    public static final int CARD_MALL_CAR_RECOMMEND = 12200;
    /** 原创主文 */
    public static final int CARD_ORIGINAL_AH_ARTICLE = 20000;
    /** 原创文列表文 */
    public static final int CARD_ORIG_LIST_TOPIC = 91000;
    /** 小视频流**/
    public static final int CARD_SMALL_VIDEO_SLIDE = 12700;
    /** 小视频流宫格流**/
    public static final int CARD_SMALL_VIDEO_SELF_ADAPTION = 12800;
    /** 卡片组 */
    public static final int CARD_GROUP = 50000;
    /** 车款+车况合并卡 */
    public static final int CARD_GROUP_CARISO = 12600;
    /** 车款+价格合并卡 */
    public static final int CARD_GROUP_CAR_PRICE = 50600;
    /** 空数据 */
    public static final int CARD_EMPTY = -180;
}
