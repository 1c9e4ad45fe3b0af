/*
 * Bundles the card and goods lists of a discovery page with a recommend pv flag and the refresh
 * timestamp, all set by callers.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

public class DiscoveryCardListDataEntity {
    /**
     * Both lists hold untyped Object items and stay null until set, so callers tell items apart by
     * class, as getItemTypeByData does.
     */
    private ArrayList<Object> cardList;
    private ArrayList<Object> goodsList;
    private int issmartrecommendpvtype = 0;
    /**
     * Defaults to an empty string, not null.
     */
    private String systimestamp = "";  // 当下才数据里面有 无值时候请传0

    public ArrayList<Object> getCardList() {
        return cardList;
    }

    public void setCardList(ArrayList<Object> cardList) {
        this.cardList = cardList;
    }

    public ArrayList<Object> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<Object> goodsList) {
        this.goodsList = goodsList;
    }

    public int getIssmartrecommendpvtype() {
        return issmartrecommendpvtype;
    }

    public void setIssmartrecommendpvtype(int issmartrecommendpvtype) {
        this.issmartrecommendpvtype = issmartrecommendpvtype;
    }


    public void setSystimestamp(String systimestamp) {
        this.systimestamp = systimestamp;
    }


    public String getSystimestamp() {
        return systimestamp;
    }
}
