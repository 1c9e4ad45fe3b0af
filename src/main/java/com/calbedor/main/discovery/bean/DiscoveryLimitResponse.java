/*
 * Holds a list of limit items and the timestamp that goes with them.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryLimitResponse {
    /**
     * Both fields are package-private. items starts as an empty list, but setItems can replace it
     * with null.
     */
    List<DiscoveryLimitBean> items = new ArrayList<DiscoveryLimitBean>();
    String limitNums_timestamp;

    public String getLimitNums_timestamp() {
        return limitNums_timestamp;
    }

    public void setLimitNums_timestamp(String limitNums_timestamp) {
        this.limitNums_timestamp = limitNums_timestamp;
    }

    public List<DiscoveryLimitBean> getItems() {
        return items;
    }

    public void setItems(List<DiscoveryLimitBean> items) {
        this.items = items;
    }
}
