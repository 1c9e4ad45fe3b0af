/*
 * Carries a discovery info-stream reply: a card list, a server timestamp passed back on refresh,
 * and an unpaged info-flow list.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;
import java.util.List;

public class DiscoverInfoStreamResponse {

    public List<InfoStreamCard> cardlist;

    public String systimestamp; // 系统时间戳 用于刷新时传递

    public InfoFlowList infoflowlist;

    // 初始化返回的是不用分页的
    public static class InfoFlowList {

        /**
         * Starts empty, and isloadmore starts false, so an absent list shows nothing and offers no
         * load-more.
         */
        public List<DiscoveryInfoStreamEntity> infoflow = new ArrayList<DiscoveryInfoStreamEntity>();

        public boolean isloadmore = false; // true 是还可“加载更多”。
        // false不显示“加载更多”的了

    }

}
