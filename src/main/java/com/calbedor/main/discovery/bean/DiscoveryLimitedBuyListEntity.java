/*
 * Pairs a list of DiscoveryLimitedBuyEntity items with public start and end time strings.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 * 限时抢购列表bean
 *
 */
public class DiscoveryLimitedBuyListEntity {
    private ArrayList<DiscoveryLimitedBuyEntity> limitedBuyList;

    /**
     * Kept as raw strings; nothing here parses or checks their format.
     */
    public String limitedBuyStartTime;
    public String limitedBuyEndTime;
    
    public ArrayList<DiscoveryLimitedBuyEntity> getLimitedBuyList() {
        return limitedBuyList;
    }

    public void setLimitedBuyList(ArrayList<DiscoveryLimitedBuyEntity> limitedBuyList) {
        this.limitedBuyList = limitedBuyList;
    }

}
