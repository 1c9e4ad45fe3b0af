/*
 * Integer codes for kinds of discovery cards and media, kept as named constants; the trailing
 * comments give each code's meaning. Every constant has a distinct value, so any of them can be a
 * case label in a single switch. Codes are neither contiguous nor declared in numeric order. They
 * fall into two negative codes, a range from 0 to 206, and a separate band from 10004 upward.
 */
package com.calbedor.main.discovery.view.cardView;

/** 媒体类型 
 */
public class MediaType {
	public static final int NONE = 0;  //默认,无
	public static final int ARTICLE = 1;//文章
	public static final int VIDEO = 3;//视频
	public static final int FOUCEIMG = 4;//焦点图
	public static final int TIEZI = 5;//贴子
	public static final int TUKU = 6;//图库
	public static final int KUAIBAO = 7;//快报
	public static final int KOUBEI = 11;//车型口碑
	public static final int ULONG = 12;//月度冠军车（荣耀摘花）
	public static final int USHORT = 13;//UGC 短文
	public static final int UVIDEO = 14;//UGC/UCG 视频
	public static final int UAUDIO = 15;  // 音频
	public static final int FEED_RADIO = 17;//FM电台
	public static final int LIVE_VIDEO = 20;  //直播
	public static final int REPLAY_VIDEO = 21; //回放
	public static final int TOPIC_PLATFORM = 24;
	public static final int TRAVEL = 25; //自驾游
	public static final int TOPIC_ARTICLE = 26; //专题
	public static final int GROUP_PURCHASE = 30;
	public static final int USEDCAR_ARTICLE = 31;
	public static final int VR_AUTOSHOW = 34; //车展
	public static final int VR_CAR  = 35;
	public static final int OWNER_PRICE = 36;	//车主价格报告
	public static final int QUESTIONNAIRE = 38; //问卷调查
	
	public static final int CAR_PK= 47;
	public static final int CAR_FRIEND = 48; //爱车一族
	public static final int BRAND_SHOW = 51; //品牌秀
	
	/** BU询价卡片 */
	public static final int BU_INQUIRY = 56;
	
	public static final int REPAIR_SERVICE = 57; //维修服务
	
	//VR外景取景
	public static final int VR_OUTSIDE = 59;
	
	//手游
	public static final int MOBILE_GAME = 60;
	
	/**
	 * Declared before 62 though it is larger, so check the whole class for a free code before
	 * adding one.
	 */
	public static final int TIEZI_YOUNG = 63; //少年贴
	public static final int FINANCE_ACTIVITY = 62;
	public static final int AH_EVALUATION = 64; //AH测评
	public static final int TIEZI_VIDEO = 66; //视频贴
	public static final int VR_VIDEO = 67;
	public static final int SHORT_VIDEO = 68; //短视频卡片
	public static final int CAR_SINGLE = 206; //独家评测
	/**
	 * 16 is declared here, away from its numeric neighbours 15 and 17.
	 */
	public static final int THIRDPARTY = 16; //第三方
    public static final int HOT_CHAT = 76;  //车市热议
	
	/**
	 * Start of the band from 10004 to 10100, which is kept well clear of the lower codes.
	 */
	public static final int AUTO_SHOW_HOT_CHAT = 10004;  //热聊（热议）
	public static final int AUTO_SHOW_MALL_CAR = 10005;  //商城
	public static final int AUTO_SHOW_ATTENTION_TOPIC = 10006;  //关注话题
	public static final int AUTO_SHOW_INTERVIEW = 10007;  //车展访谈
	public static final int NEW_Q_A = 10008;  //Q&A
	public static final int AUTO_SHOW_REGION = 10016;  //地区
	public static final int AUTO_SHOW_LOCAL = 10020;  //同城
	public static final int AUTO_SHOW_ATTENTION_HOME = 10100;  //车展首页关注
	
	/** 用户行为硬核卡片 */
	public static final int ATTENTION_TOPIC = 90;  //关注的话题
	public static final int RECOMMEND_TOPIC = 91;  //推荐话题
	public static final int REGULAR_HOT_TOPIC = 92;  //热门话题
	public static final int U_THIRD_VIDEO = 82;  //uThirdVideo
	public static final int U_ORIGIN_VIDEO = 99;  //uVideo
	
	public static final int PROMOTION_ARTICLE = 29; //推广文章

	/**
	 * One of the two negative codes, along with HANGQING (-1); both differ from NONE (0).
	 */
	public static final int NATIVE_BUY_CAR_PLAN = -9991;
	public static final int PICTURE = 200;  //多图
	public static final int HANGQING = -1;

}
