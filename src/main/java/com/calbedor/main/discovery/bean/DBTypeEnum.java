/*
 * Maps content kinds to fixed integer codes, which are read back through value().
 */
package com.calbedor.main.discovery.bean;

public enum DBTypeEnum {
	NULL(0),
	CarSeries(1), 
	CarSpec(2), 
	News(3), 
	Club(4), 
	Topic(5), 
	UsedCar(6), 
	Video(7), 
	KouBei(8),
	LastedBulletin(10), 
	Quotation(11),
	PlatForm(14),
	THIRDPARTY(16), 
	LiveVideo(18), 
	REPLAY_VIDEO(21), 
	Picture(22),
	Travel(23),
	ARTICLE_TOPIC(26), 
	PROMOTION_ARTICLE(29),
	GROUP_PURCHASE(30),
	USEDCAR_ARTICLE(31),
	VR_CAR(35), //多媒体车图
	OWNER_PRICE(36),
	QUESTIONNAIRE(38),
	CAR_PK(47),
	VR_VIDEO(67),
	DEFAULT(10000);
	private int value;
	DBTypeEnum(int value){
		this.value = value;
	}
	/**
	 * The codes skip numbers, so ordinal() differs from the code: LastedBulletin has ordinal 9 but
	 * value 10, so use value() when sending or comparing codes.
	 */
	public int value() {
		return value;
	}
}
