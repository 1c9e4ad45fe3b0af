package com.calbedor.main.discovery.bean;

/**
 * 洗车门店卡片 (server cardtype 102) of the use-car feed; its fields come with the card's view.
 */
public class WashCarBean extends UseCarCard {
}
