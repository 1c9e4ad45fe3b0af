/*
 * An ad block that pairs an image URL and an integer duration with a list of hyperlink entries.
 * The list stays null until setHyperTextViewList runs, and the getter hands back the stored list
 * reference itself.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

public class EffectTextViewAdEntity {
    private int durition;
    private String imgurl;//图片地址
    private ArrayList<EffectTextHyperlinkEntity> hyperTextViewList;//链接列表

    public int getDurition() {
        return durition;
    }

    public void setDurition(int durition) {
        this.durition = durition;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public ArrayList<EffectTextHyperlinkEntity> getHyperTextViewList() {
        return hyperTextViewList;
    }

    public void setHyperTextViewList(ArrayList<EffectTextHyperlinkEntity> hyperTextViewList) {
        this.hyperTextViewList = hyperTextViewList;
    }
}
