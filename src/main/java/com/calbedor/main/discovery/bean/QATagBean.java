package com.calbedor.main.discovery.bean;

/**
 * A question tag of the owners' Q&A card (OwnerFaqBean.tagsInfo); its fields come with the card's
 * view.
 */
public class QATagBean {
}
