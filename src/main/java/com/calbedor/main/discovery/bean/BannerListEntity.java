/*
 * Holder for a list of banner entries; the list is null until setBannerList is called.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

public class BannerListEntity {
    private ArrayList<BannerEntity> bannerList;

    public ArrayList<BannerEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<BannerEntity> bannerList) {
        this.bannerList = bannerList;
    }
}
