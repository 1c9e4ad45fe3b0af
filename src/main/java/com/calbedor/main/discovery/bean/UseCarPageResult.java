/*
 * Holds the parsed result for a page made of an icon list, a focus card, a text card, a car info
 * list and a maintenance tips list, plus a location keyword and bundle and component strings.
 * Fields are plain holders with no defaults, so each list and object is null until its setter
 * runs.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;

import java.util.ArrayList;
import java.util.List;

public class UseCarPageResult extends BaseResult{
    /**
     * 图标列表
     */
    private ArrayList<FuncItem> iconlist;

    /**
     * 焦点图
     */
    private BaseCardEntity focus;
    /**
     * 师傅说卡片
     */
    private UsecarFaultBean intelligenttext;
    /**
     * 车辆信息列表
     */
    private List<MyCarEntity> mycars;

    /**
     * 维保列表
     */
    private List<RemindBean> tipslist;
    /**
     * 地点检索关键字
     */
    public String locKey;

    /**
     * Bundle and component are free strings with no check on their form, and like the rest they
     * start null; locKey alone has no accessor and is used directly.
     */
    private String bundle;

    private String component;

    /**
     * Returns the stored list itself, not a copy, so changes made by callers show up here.
     */
    public ArrayList<FuncItem> getIconlist() {
        return iconlist;
    }

    public void setIconlist(ArrayList<FuncItem> iconlist) {
        this.iconlist = iconlist;
    }

    public BaseCardEntity getFocus() {
        return focus;
    }

    public void setFocus(BaseCardEntity focus) {
        this.focus = focus;
    }

    public List<MyCarEntity> getMycars() {
        return mycars;
    }

    public void setMycars(List<MyCarEntity> mycars) {
        this.mycars = mycars;
    }

    public List<RemindBean> getTipslist() {
        return tipslist;
    }

    public void setTipslist(List<RemindBean> tipslist) {
        this.tipslist = tipslist;
    }

    public UsecarFaultBean getIntelligenttext() {
        return intelligenttext;
    }

    public void setIntelligenttext(UsecarFaultBean intelligenttext) {
        this.intelligenttext = intelligenttext;
    }

    public String getBundle() {
        return bundle;
    }

    public void setBundle(String bundle) {
        this.bundle = bundle;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }
}
