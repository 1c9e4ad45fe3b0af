package com.calbedor.main.discovery.bean;

/**
 * 保险卡片 (server cardtype 106) of the use-car feed; its fields come with the card's view.
 */
public class UsecarInsuranceBean extends UseCarCard {
}
