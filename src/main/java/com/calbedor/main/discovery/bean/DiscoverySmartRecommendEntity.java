/*
 * Holds two untyped lists (recommendations and goods) and an int pv type that starts at 2 until
 * its setter changes it.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 * 智能推荐视图bean
 *
 */
public class DiscoverySmartRecommendEntity {
    /**
     * Elements are plain Object, so readers must cast each entry; nothing here limits what goes
     * in.
     */
    private ArrayList<Object> recommedList;
    private ArrayList<Object> goodsList;
    // 智能推荐pv类型
    private int isSmartRecommendPvType = 2;

    public ArrayList<Object> getRecommedList() {
        return recommedList;
    }

    public void setRecommedList(ArrayList<Object> recommedList) {
        this.recommedList = recommedList;
    }

    public ArrayList<Object> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<Object> goodsList) {
        this.goodsList = goodsList;
    }

    public int getIsSmartRecommendPvType() {
        return isSmartRecommendPvType;
    }

    public void setIsSmartRecommendPvType(int isSmartRecommendPvType) {
        this.isSmartRecommendPvType = isSmartRecommendPvType;
    }
}
