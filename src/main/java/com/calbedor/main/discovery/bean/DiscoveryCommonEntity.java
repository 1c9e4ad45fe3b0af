/*
 * Holds the data for one ordinary view: three lists (toolbar entries, promotions, second-level
 * activity entries) reached through getters and setters, plus a public module title and a public
 * more-promotions url. Nothing is parsed or copied here, so each setter stores the caller's list
 * reference itself.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 * 频道通用view bean
 * 包含普通view所有元素的bean
 *
 */
public class DiscoveryCommonEntity {

    // 普通view包含元素
    private ArrayList<DiscoveryFunctionEntity> toobarList;
    /**
     * Like the other two lists, this stays null until its setter is called.
     */
    private ArrayList<DiscoveryPromotionEntity> promtationList;
    private ArrayList<DiscoveryActivitySecondEntity> activitySecondList;
    // 活动、二手车视图标题
    public String activityModuleTitle = "";
    // 更多优惠url
    public String morePromotionUrl;
    
    public DiscoveryCommonEntity() {
    }

    public ArrayList<DiscoveryFunctionEntity> getToobarList() {
        return toobarList;
    }

    public void setToobarList(ArrayList<DiscoveryFunctionEntity> toobarList) {
        this.toobarList = toobarList;
    }

    public ArrayList<DiscoveryPromotionEntity> getPromtationList() {
        return promtationList;
    }

    public void setPromtationList(ArrayList<DiscoveryPromotionEntity> promtationList) {
        this.promtationList = promtationList;
    }

    public ArrayList<DiscoveryActivitySecondEntity> getActivitySecondList() {
        return activitySecondList;
    }

    public void setActivitySecondList(ArrayList<DiscoveryActivitySecondEntity> activitySecondList) {
        this.activitySecondList = activitySecondList;
    }
}
