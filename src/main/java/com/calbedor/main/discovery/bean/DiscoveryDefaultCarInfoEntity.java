/*
 * Holds the data for the discovery page's my-car area: a background image, icon shortcuts, the
 * default car, an operation slot, an appraisal entry URL, a wording flag and a network-error
 * marker. Every field is a plain get/set pair, and nothing here parses data.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

public class DiscoveryDefaultCarInfoEntity {
    private String backgroundurl = "";  //背景
    /**
     * Null until setIconlist is called, so consumers must check it before iterating.
     */
    private ArrayList<IconlistBean> iconlist;
    private MyCarEntity defaultcar;
    /**
     * Boxed Boolean that starts false. setNetError accepts null, and unboxing a null taken from
     * getNetError throws NullPointerException.
     */
    private Boolean isNetError = false;
    private int wordsflag;  //1为主子品牌，0为旧版本
    /**
     * Unlike backgroundurl, this starts null rather than empty.
     */
    private  String  appraisementurl;  //宝鉴入口
    private DiscoverCarOperateEntity mDiscoverCarOperateEntity; //运营位数据

    public int getWordsflag() {
        return wordsflag;
    }

    public void setWordsflag(int wordsflag) {
        this.wordsflag = wordsflag;
    }

    public DiscoverCarOperateEntity getDiscoverCarOperateEntity() {
        return mDiscoverCarOperateEntity;
    }

    public void setDiscoverCarOperateEntity(DiscoverCarOperateEntity discoverCarOperateEntity) {
        mDiscoverCarOperateEntity = discoverCarOperateEntity;
    }

    public String getBackgroundurl() {
        return backgroundurl;
    }

    public void setBackgroundurl(String backgroundurl) {
        this.backgroundurl = backgroundurl;
    }

    public MyCarEntity getDefaultcar() {
        return defaultcar;
    }

    public void setDefaultcar(MyCarEntity defaultcar) {
        this.defaultcar = defaultcar;
    }

    public ArrayList<IconlistBean> getIconlist() {
        return iconlist;
    }

    public void setIconlist(ArrayList<IconlistBean> iconlist) {
        this.iconlist = iconlist;
    }

    public Boolean getNetError() {
        return isNetError;
    }

    public void setNetError(Boolean netError) {
        isNetError = netError;
    }
    public String getAppraisementurl() {
        return appraisementurl;
    }
    public void setAppraisementurl(String appraisementurl) {
        this.appraisementurl = appraisementurl;
    }

    /**
     * One icon shortcut: the image address, the title text and the link it opens.
     */
    public static class IconlistBean {

        private String imageurl;
        private String title;
        private String link;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
