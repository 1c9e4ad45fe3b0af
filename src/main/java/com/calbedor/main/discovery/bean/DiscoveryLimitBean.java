package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * One city of the traffic-restriction answer: its name and id, and the restricted plate numbers
 * by day.
 */
public class DiscoveryLimitBean {
    private String cityname;
    private int cityid;
    /**
     * Stays null unless filled, so check it before walking the days.
     */
    private List<LimitBean> limit;

    public String getCityname() {
        return cityname;
    }

    public int getCityid() {
        return cityid;
    }

    public List<LimitBean> getLimit() {
        return limit;
    }

    /**
     * The restricted plate numbers of one day, the date written yyyy-MM-dd.
     */
    public static class LimitBean {
        /**
         * As yyyy-MM-dd text, dates of this form order correctly when compared as strings.
         */
        private String date;
        private List<String> nums;

        public String getDate() {
            return date;
        }

        public List<String> getNums() {
            return nums;
        }
    }
}
