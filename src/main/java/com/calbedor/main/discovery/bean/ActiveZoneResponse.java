package com.calbedor.main.discovery.bean;

/**
 * 活动卡片 (server cardtype 116) of the use-car feed; its fields come with the card's view.
 */
public class ActiveZoneResponse extends UseCarCard {
}
