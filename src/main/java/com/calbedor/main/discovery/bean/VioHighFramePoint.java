/*
 * Value holder for one frequent-violation spot, filled by reflection since it has no setters or
 * constructor. ContentsBean rows break the spot's violations down by behaviour.
 */
package com.calbedor.main.discovery.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 违章高发地点：位置、违章类型、违章次数及各违章行为的占比。
 * Kept in a map marker's extra Bundle under "point", so it and its contents are Serializable.
 */
public class VioHighFramePoint implements Serializable {

    /**
     * lat and lng are doubles that together place the map marker.
     */
    private double lat;
    private double lng;
    private String location;
    private int wz_type;
    /**
     * wz_count is text while wz_type is an int, so a count is shown as given and never parsed
     * here.
     */
    private String wz_count;
    /**
     * The List must be a Serializable implementation, such as ArrayList, for the Bundle to
     * serialize it; the declared type alone does not ensure that.
     */
    private List<ContentsBean> contents;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getLocation() {
        return location;
    }

    public int getWz_type() {
        return wz_type;
    }

    public String getWz_count() {
        return wz_count;
    }

    public List<ContentsBean> getContents() {
        return contents;
    }

    /**
     * 一种违章行为：占比、内容、罚款、扣分；罚款和扣分为"-1"时表示未知。
     */
    public static class ContentsBean implements Serializable {

        /**
         * proportion is text, so callers parse it if they need a number.
         */
        private String proportion;
        private String content;
        private String pay;
        private String score;

        public String getProportion() {
            return proportion;
        }

        public String getContent() {
            return content;
        }

        public String getPay() {
            return pay;
        }

        public String getScore() {
            return score;
        }
    }
}
