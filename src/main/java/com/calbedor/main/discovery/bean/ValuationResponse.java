package com.calbedor.main.discovery.bean;

/**
 * 估价卡片 (server cardtype 109) of the use-car feed; its fields come with the card's view.
 */
public class ValuationResponse extends UseCarCard {
}
