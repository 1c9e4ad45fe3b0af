/*
 * A use-car card that holds a LimitBuyBeanNode and an OilScoreBean. isValid reports whether the
 * node carries any products.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.commontools.java.CollectionUtils;

public class LimitBuy extends UseCarCard{
	private LimitBuyBeanNode node;
	private OilScoreBean oilscore;


	public LimitBuyBeanNode getNode() {
		return node;
	}

	public void setNode(LimitBuyBeanNode node) {
		this.node = node;
	}

	public OilScoreBean getOilscore() {
		return oilscore;
	}

	public void setOilscore(OilScoreBean oilscore) {
		this.oilscore = oilscore;
	}

	@Override
	public boolean isValid() {
		// A null node is caught first, so getProducts is never called on null. After that,
		// validity depends only on the product collection, and oilscore plays no part.
		if(node==null || CollectionUtils.isEmpty(node.getProducts())){
			return false;
		}else{
			return true;
		}
	}
}
