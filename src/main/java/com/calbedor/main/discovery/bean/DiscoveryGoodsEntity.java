/*
 * Read-only value holder for one goods row. Every field is private with a getter and no setter or
 * constructor, so its values can only be filled by reflection, as a JSON mapper does.
 */
package com.calbedor.main.discovery.bean;

/**
 * A car-mall goods item of the home list. getItemTypeByData maps it to LIST_ITEM_GOODS.
 */
public class DiscoveryGoodsEntity {
    private int id;
    private int type;
    private int position;
    /**
     * isoperation is an int flag, while ishistory is a boolean, so callers compare isoperation to
     * numbers themselves.
     */
    private int isoperation;
    private boolean ishistory;
    private String pvid;
    private String logo;
    private String title;
    private String adinfo;
    /**
     * price and fctprice are kept as text, so any formatting or units in the answer reach the view
     * unchanged and nothing here parses them.
     */
    private String price;
    private String fctprice;
    private String murl;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getIsoperation() {
        return isoperation;
    }

    public boolean isIshistory() {
        return ishistory;
    }

    public String getPvid() {
        return pvid;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getAdinfo() {
        return adinfo;
    }

    public String getPrice() {
        return price;
    }

    public String getFctprice() {
        return fctprice;
    }

    public String getMurl() {
        return murl;
    }
}
