/*
 * Holder pairing a list of banner entries with one effect-text ad entity, both set and read
 * through plain accessors; neither field is initialised, so the getters return null until set.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

public class BannerEffectFontEntity {
    private ArrayList<BannerEntity> bannerList;//轮播广告数组
    private EffectTextViewAdEntity effectTextView; //特殊文字实体

    public ArrayList<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public EffectTextViewAdEntity getEffectTextView() {
        return effectTextView;
    }

    public void setEffectTextView(EffectTextViewAdEntity effectTextView) {
        this.effectTextView = effectTextView;
    }

}
