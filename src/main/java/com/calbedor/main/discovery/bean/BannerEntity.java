/*
 * Serializable value holding one banner's image address, link address and ad flag through plain
 * getters and setters.
 */
package com.calbedor.main.discovery.bean;

import java.io.Serializable;

public class BannerEntity implements Serializable {
    /**
     * A fixed version id keeps serialized banners readable while the field layout stays unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String bannerImgUrl;//轮播图图片地址
    private String url;//轮播图链接地址
    private boolean isAD;//是否是联盟广告

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isAD() {
        return isAD;
    }

    public void setAD(boolean AD) {
        isAD = AD;
    }
}
