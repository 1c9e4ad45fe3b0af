/*
 * A card entity from the card framework with one added public int, location, that holds the card's
 * current position.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;

public class InfoStreamCard extends BaseCardEntity {
	/**
	 * 当前位置
	 */
	public int location;
}
