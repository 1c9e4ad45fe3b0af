package com.calbedor.main.discovery.bean;

/**
 * 电子手册卡片 (server cardtype 113) of the use-car feed; its fields come with the card's view.
 */
public class HandBookResponse extends UseCarCard {
}
