package com.calbedor.main.discovery.bean;

/**
 * 视频说明书卡片 (server cardtype 112) of the use-car feed; its fields come with the card's view.
 */
public class InstructionResponse extends UseCarCard {
}
