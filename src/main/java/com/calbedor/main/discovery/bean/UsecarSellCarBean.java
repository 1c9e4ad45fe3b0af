/*
 * Card data with a sell page scheme, a top icon row and a bottom icon row, each icon a MenuBean
 * holding a title, picture url and subtitle.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

public class UsecarSellCarBean extends UseCarCard {
    private String sellpagescheme;
    private List<MenuBean> bottomicons;
    private List<MenuBean> topicons;

    /**
     * The layout is fixed at exactly four top icons and three bottom icons; five top icons, two
     * bottom icons or a null list each make the card invalid. sellpagescheme is not checked.
     */
    @Override
    public boolean isValid() {
        return topicons != null && topicons.size() == 4 && bottomicons != null && bottomicons.size() == 3;
    }

    public String getSellpagescheme() {
        return sellpagescheme;
    }

    public void setSellpagescheme(String sellpagescheme) {
        this.sellpagescheme = sellpagescheme;
    }

    public List<MenuBean> getTopicons() {
        return topicons;
    }

    public void setTopicons(List<MenuBean> topicons) {
        this.topicons = topicons;
    }

    public List<MenuBean> getBottomicons() {
        return bottomicons;
    }

    public void setBottomicons(List<MenuBean> bottomicons) {
        this.bottomicons = bottomicons;
    }


    /**
     * Fields start null and nothing here requires any of them to be set.
     */
    public static class MenuBean {
        private String title;
        private String picurl;
        private String subtitle;

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
