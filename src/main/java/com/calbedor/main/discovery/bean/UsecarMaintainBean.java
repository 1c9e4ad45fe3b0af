/*
 * Plain holder for one maintenance record with getters and setters only: ids, mileage, times,
 * cost, comment and status, plus a list of MaintainitemsBean line items and a list of MpicBean
 * pictures. The two nested static classes are likewise field holders with no logic, so each value
 * is exactly what was set, with 0 and null as defaults.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 用车-保养bean
 */

public class UsecarMaintainBean {

    /**
     * isfirst is held as a string, not a boolean, so any check on it must compare text.
     */
    private String isfirst;
    /**
     * The int ids (userid, maintenanceid, fileid) read 0 when unset.
     */
    private int userid;
    private String userpic;
    private int maintenanceid;
    private int fileid;
    /**
     * kilometrenumber is a whole int, so fractional mileage cannot be stored.
     */
    private int kilometrenumber;
    /**
     * maintaintime and createtime are plain strings with no date parsing or format check here.
     */
    private String maintaintime;
    private String createtime;
    /**
     * totalcost is a string set on its own; it is not computed from the items' itemcost values,
     * and summing costs means parsing text first.
     */
    private String totalcost;
    private String comment;
    /**
     * maintainstatus is a raw int code with no mapping in this class.
     */
    private int maintainstatus;
    /**
     * Both lists start null, not empty, so callers must null-check before iterating.
     */
    private List<MaintainitemsBean> maintainitems;
    private List<MpicBean> mpiclist;

    public String getIsfirst() {
        return isfirst;
    }

    public void setIsfirst(String isfirst) {
        this.isfirst = isfirst;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public int getMaintenanceid() {
        return maintenanceid;
    }

    public void setMaintenanceid(int maintenanceid) {
        this.maintenanceid = maintenanceid;
    }

    public int getFileid() {
        return fileid;
    }

    public void setFileid(int fileid) {
        this.fileid = fileid;
    }

    public int getKilometrenumber() {
        return kilometrenumber;
    }

    public void setKilometrenumber(int kilometrenumber) {
        this.kilometrenumber = kilometrenumber;
    }

    public String getMaintaintime() {
        return maintaintime;
    }

    public void setMaintaintime(String maintaintime) {
        this.maintaintime = maintaintime;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getTotalcost() {
        return totalcost;
    }

    public void setTotalcost(String totalcost) {
        this.totalcost = totalcost;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getMaintainstatus() {
        return maintainstatus;
    }

    public void setMaintainstatus(int maintainstatus) {
        this.maintainstatus = maintainstatus;
    }

    /**
     * Returns the same list instance the bean holds, or null if it was never set.
     */
    public List<MaintainitemsBean> getMaintainitems() {
        return maintainitems;
    }

    public void setMaintainitems(List<MaintainitemsBean> maintainitems) {
        this.maintainitems = maintainitems;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this bean.
     */
    public List<MpicBean> getMpiclist() {
        return mpiclist;
    }

    public void setMpiclist(List<MpicBean> mpiclist) {
        this.mpiclist = mpiclist;
    }

    /**
     * One maintenance line item: item identity and cost, an oil entry, a type name, and brand and
     * series details, each a plain field with accessors.
     */
    public static class MaintainitemsBean {

        private int itemid;
        private String itemcode;
        private String itemname;
        /**
         * itemcost is text while timefee is an int, so the two need converting to one type before
         * they can be added.
         */
        private String itemcost;
        private int timefee;
        /**
         * oilcode, brandcode and seriescode are int codes; the matching names, logo urls and spec
         * strings are stored alongside rather than looked up.
         */
        private int oilcode;
        private String oilname;
        private String oillogopic;
        private String typename;
        private int brandcode;
        private String brandname;
        private String brandlogourl;
        private int seriescode;
        private String seriesname;
        private String seriesspec;

        public int getItemid() {
            return itemid;
        }

        public void setItemid(int itemid) {
            this.itemid = itemid;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemcost() {
            return itemcost;
        }

        public void setItemcost(String itemcost) {
            this.itemcost = itemcost;
        }

        public int getTimefee() {
            return timefee;
        }

        public void setTimefee(int timefee) {
            this.timefee = timefee;
        }

        public int getOilcode() {
            return oilcode;
        }

        public void setOilcode(int oilcode) {
            this.oilcode = oilcode;
        }

        public String getOilname() {
            return oilname;
        }

        public void setOilname(String oilname) {
            this.oilname = oilname;
        }

        public String getOillogopic() {
            return oillogopic;
        }

        public void setOillogopic(String oillogopic) {
            this.oillogopic = oillogopic;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }

        public int getBrandcode() {
            return brandcode;
        }

        public void setBrandcode(int brandcode) {
            this.brandcode = brandcode;
        }

        public String getBrandname() {
            return brandname;
        }

        public void setBrandname(String brandname) {
            this.brandname = brandname;
        }

        public String getBrandlogourl() {
            return brandlogourl;
        }

        public void setBrandlogourl(String brandlogourl) {
            this.brandlogourl = brandlogourl;
        }

        public int getSeriescode() {
            return seriescode;
        }

        public void setSeriescode(int seriescode) {
            this.seriescode = seriescode;
        }

        public String getSeriesname() {
            return seriesname;
        }

        public void setSeriesname(String seriesname) {
            this.seriesname = seriesname;
        }

        public String getSeriesspec() {
            return seriesspec;
        }

        public void setSeriesspec(String seriesspec) {
            this.seriesspec = seriesspec;
        }
    }

    /**
     * One picture entry: an int id, the mpicurl and mpicurlsmall strings and an int type, with no
     * check that the urls are set.
     */
    public static class MpicBean {
        private int mpicid;
        private String mpicurl;
        private String mpicurlsmall;
        private int type;

        public int getMpicid() {
            return mpicid;
        }

        public void setMpicid(int mpicid) {
            this.mpicid = mpicid;
        }

        public String getMpicurl() {
            return mpicurl;
        }

        public void setMpicurl(String mpicurl) {
            this.mpicurl = mpicurl;
        }

        public String getMpicurlsmall() {
            return mpicurlsmall;
        }

        public void setMpicurlsmall(String mpicurlsmall) {
            this.mpicurlsmall = mpicurlsmall;
        }

        /**
         * type is a raw int with no values defined in this class.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
