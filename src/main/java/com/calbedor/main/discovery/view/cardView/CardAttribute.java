/*
 * Attribute kinds that, paired with a view id, key the per-view value maps in CardViewHolder.
 */
package com.calbedor.main.discovery.view.cardView;

public enum CardAttribute {
	TEXT, TEXT_COLOR, IMAGE_URL, IMAGE_DRAWABLE, VISIBILITY, BOOLEAN1, BOOLEAN2, CONSTANT1, CONSTANT2;
}
