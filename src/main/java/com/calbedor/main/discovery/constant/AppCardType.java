/*
 * Defines the app's local card codes and maps a server card type onto them. Codes 1 to 5 mirror
 * server types such as 10100 or 12700, codes 6 to 20 are app-defined, and getLocalCardType
 * translates BaseCardViewData.cardtype into one of these codes or -1.
 */
package com.calbedor.main.discovery.constant;

import com.calbedor.main.discovery.bean.card.BaseCardViewData;

/**
 * 手机中使用的卡片
 * 前面一部分是rcm统计中定义过的,后面一部分是手机端自定义的用来辅助手机自身的操作
 * 
 */
public class AppCardType {
    //***********************这一部分是接口使用的
    /*文字图 通用pv:10100 */
    public static int CARD_LEFT_TEXT_IMG = 1;
    /*一图 通用pv:10500*/
    public static int CARD_NORMAL_IMAGE = 2;
    /*多图 通用pv:10200 */
    public static int CARD_MUTIC_IMGAE = 3;
    /*视频+图 通用pv:10400*/
    public static int CARD_VIDEO_IMAGE = 4;
    /*小视频轮播 通用pv:12700*/
    public static int CARD_SMALL_VIDEO_SLIDE = 5;
    
    //***********************这一部分是手机端自定义的一些卡片,可以辅助手机端的一些功能
    /** 用车 pv:no  手机自定义*/
    public static int USECAR_CODE = 6;
    /** 车友圈  pv:no 手机自定义*/
    public static int CHAT_CODE = 7;
    /** 限购提醒 手机自定义*/
    public static int LIMIT_BUY_CODE = 8;
    /** 车主问答  手机自定义*/
    public static int OWNER_FAQ_CODE = 9;
    /** 车险 手机自定义*/
    public static int INSURANCE_CODE = 10;
    /** 保养  手机自定义*/
    public static int MAINTAIN_CODE = 11;
    /** 洗车店 手机自定义*/
    public static int WASH_STORE_CODE = 12;
    /** 保养店 手机自定义*/
    public static int MAINTAIN_STORE_CODE = 13;
    /** 车估值  手机自定义*/
    public static int VALUATION_CODE = 14;
    /** 加油卡 手机自定义*/
    public static int OIL_CODE = 15;
    /** 视频说明书 手机自定义*/
    public static int VIDEO_INSTRUCTIONS_CODE = 16;
    /** 电子手册 手机自定义*/
    public static int HAND_BOOK_CODE = 17;
    /** 运营卡片  手机自定义*/
    public static int OPERATE_CODE = 18;
    /** 卖车  手机自定义*/
    public static int SELL_CAR_CODE = 19;
    /** 活动专区  手机自定义*/
    public static int ACTIVE_ZONE_CODE = 20;
    
    /**
     * One more than the highest code, 20, so an array indexed directly by local code from 0 to 20
     * fits this size; code 0 is never assigned, and -1 must be checked before indexing.
     */
    public static int CARDTYPE_TOTAL_NUMBERS = 21; 
    
    /**
     * 取得在app中定义机的cardtype，未知类型返回-1
     */
    public static int getLocalCardType(BaseCardViewData cardViewData){
        // Starts at -1 so any cardtype without a case, for example 107, returns -1 unchanged.
        int cardtype = -1;
        // Reads cardtype directly, so a null cardViewData throws NullPointerException. The code
        // fields are non-final statics, so each case returns whatever value the field holds at
        // call time.
        switch (cardViewData.cardtype) {
            // Five-digit values match the pv numbers noted on codes 1 to 5; three-digit values
            // from 101 to 116, except 107 and 108, map to app-defined cards.
            case 10100:
                // 左图右文
                cardtype = AppCardType.CARD_LEFT_TEXT_IMG;
                break;
            // For example 10500 becomes CARD_NORMAL_IMAGE, 2.
            case 10500:
                // 一个图片
                cardtype = AppCardType.CARD_NORMAL_IMAGE;
                break;
            case 10200:
                // 多个图片
                cardtype = AppCardType.CARD_MUTIC_IMGAE;
                break;
            case 10400:
                cardtype = AppCardType.CARD_VIDEO_IMAGE;
                break;
            case 12700:
                //小视频卡片
                cardtype = AppCardType.CARD_SMALL_VIDEO_SLIDE;
                break;
            // No case returns USECAR_CODE, 6, so that code never comes from this method.
            case 104:
                // 车友圈片
                cardtype = AppCardType.CHAT_CODE;
                break;
            case 109:
                // 车估值片
                cardtype = AppCardType.VALUATION_CODE;
                break;
            case 106:
                // 车险片
                cardtype = AppCardType.INSURANCE_CODE;
                break;
            case 103:
                // 车主问答片
                cardtype = AppCardType.OWNER_FAQ_CODE;
                break;
            case 105:
                // 限购提醒片
                cardtype = AppCardType.LIMIT_BUY_CODE;
                break;
            case 101:
                // 养车片
                cardtype = AppCardType.MAINTAIN_CODE;
                break;
            case 102:
                // 洗车店
                cardtype = AppCardType.WASH_STORE_CODE;
                break;
            case 111:
                // 保养店
                cardtype = AppCardType.MAINTAIN_STORE_CODE;
                break;
            // 110 maps to OIL_CODE 15 while 111 maps to MAINTAIN_STORE_CODE 13; server numbers and
            // local codes do not rise together, so the table must be read case by case.
            case 110:
                // 加油卡
                cardtype = AppCardType.OIL_CODE;
                break;
            case 112:
                // 视频说明书
                cardtype = AppCardType.VIDEO_INSTRUCTIONS_CODE;
                break;
            case 113:
                // 电子手册
                cardtype = AppCardType.HAND_BOOK_CODE;
                break;
            case 115:
                // 运营卡片
                cardtype = AppCardType.OPERATE_CODE;
                break;
            case 114:
                //卖车
                cardtype = AppCardType.SELL_CAR_CODE;
                break;
            case 116:
                //活动专区
                cardtype = AppCardType.ACTIVE_ZONE_CODE;
                break;
        }
        return cardtype ;
    }
    
}
