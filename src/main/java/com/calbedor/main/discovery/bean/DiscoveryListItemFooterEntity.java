/*
 * Footer row data for the discovery list, with a title and a car-mall URL; getItemTypeByData maps
 * it to LIST_ITEM_FOOTER.
 */
package com.calbedor.main.discovery.bean;

public class DiscoveryListItemFooterEntity {
    private String title;

    public String getCarmallurl() {
        return carmallurl;
    }

    public void setCarmallurl(String carmallurl) {
        this.carmallurl = carmallurl;
    }

    private String carmallurl;
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }

}
