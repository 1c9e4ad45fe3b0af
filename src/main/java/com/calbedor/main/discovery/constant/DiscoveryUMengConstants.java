/*
 * Lists keys and Chinese labels for discovery, radio-source and banner events as interface fields,
 * which Java makes public, static and final.
 */
package com.calbedor.main.discovery.constant;

public interface DiscoveryUMengConstants {
    
    /**
     * UME开关
     */
    String V400_OTHER_AD_KEY = "v400_other_ad";
    
    /**
     * UME列表
     */
    String V500_OTHER_AD_CLICK = "发现banner";
    
    /**
     * Discovery模块key
     */
    String V470_DISCOVERY_KEY = "v470_discovery";
    
    /**
     * Discovery Banner
     */
    String V470_DISCOVERY_BANNER= "发现-团购活动banner";
    
    
    /**
     * 电台播放来源
     */
    String  V470_RADIO_RADIO_PLAYFROM_KEY="v470_radio_radio_playFrom";
    
    /**
     * 电台播放来源 发现
     */
    String  V470_RADIO_RADIO_PLAYFROM_DISCOVERY="电台来源-发现";
    
    /** Discovery Banner */
    String V500_DISCOVERY_BANNER_ONE = "发现-团购活动banner-第1帧";
    /**
     * Frames are numbered 1 to 6; a banner with more than six frames has no label constant here.
     */
    String V500_DISCOVERY_BANNER_TWO = "发现-团购活动banner-第2帧";
    String V500_DISCOVERY_BANNER_THREE = "发现-团购活动banner-第3帧";
    String V500_DISCOVERY_BANNER_FOUR = "发现-团购活动banner-第4帧";
    String V500_DISCOVERY_BANNER_FIVE = "发现-团购活动banner-第5帧";
    String V500_DISCOVERY_BANNER_SIX = "发现-团购活动banner-第6帧";


}
