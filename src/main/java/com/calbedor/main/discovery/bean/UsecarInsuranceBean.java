package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 保险卡片 (server cardtype 106) of the use-car feed: the strategy and insurer menu groups and the
 * insurance news.
 */
public class UsecarInsuranceBean extends UseCarCard {

    public List<UsecarInsuranceMenu> strategy;
    public List<UsecarInsuranceMenu> picc;
    public List<NewBean> news;

    /**
     * A news row; tag "头条" marks the headline, the counts are numbers as text.
     */
    public static class NewBean {
        /**
         * The headline row is found by comparing tag with "头条" using equals.
         */
        private String tag;
        private String title;
        private String scheme;
        /**
         * replaycount and likenum are text, so parse them before any arithmetic. An empty or
         * non-numeric value fails to parse.
         */
        private String replaycount;
        private String likenum;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getScheme() {
            return scheme;
        }

        public String getReplaycount() {
            return replaycount;
        }

        public String getLikenum() {
            return likenum;
        }
    }
}
