package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 活动卡片 (server cardtype 116) of the use-car feed: the activity tiles.
 */
public class ActiveZoneResponse extends UseCarCard {

    /**
     * Stays null when the answer carries no activity list.
     */
    private List<ActiveZoneBean> activity;

    public List<ActiveZoneBean> getActivity() {
        return activity;
    }

    /**
     * The card reads the list before any check.
     */
    @Override
    public boolean isValid() {
        return activity != null && !activity.isEmpty();
    }

    /**
     * A tile; statistics is the JSON text of its StatisticsBean, which the card parses and keeps.
     * isShow is 1 while the tile is seen.
     */
    public static class ActiveZoneBean {
        public int isShow;
        private String title;
        private String picurl;
        private String scheme;
        private int position;
        private String statistics;
        /**
         * transient: Java serialization and Gson both skip this field. It is filled only through
         * setStatisticsBean, once the card has parsed statistics.
         */
        private transient StatisticsBean statisticsBean;

        public String getTitle() {
            return title;
        }

        public String getPicurl() {
            return picurl;
        }

        public String getScheme() {
            return scheme;
        }

        public int getPosition() {
            return position;
        }

        public String getStatistics() {
            return statistics;
        }

        public StatisticsBean getStatisticsBean() {
            return statisticsBean;
        }

        public void setStatisticsBean(StatisticsBean statisticsBean) {
            this.statisticsBean = statisticsBean;
        }
    }

    public static class StatisticsBean {
        /**
         * There are no setters, so these fields are filled only by parsing the statistics text. A
         * renamed field would no longer match its key.
         */
        private String site_id;
        private String category_id;
        private String sub_category_id;
        private String activityid;
        private String pvareaid;

        public String getSite_id() {
            return site_id;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getSub_category_id() {
            return sub_category_id;
        }

        public String getActivityid() {
            return activityid;
        }

        public String getPvareaid() {
            return pvareaid;
        }
    }
}
