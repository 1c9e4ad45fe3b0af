/*
 * Card data for an operation slot made of one banner and a list of buttons, each a ButtonBean with
 * a title, picture url and scheme.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 用车-运营位
 */
public class UsecarOperateResponse extends UseCarCard {

    /**
     * Starts as an empty list, but setButtons can replace it with null.
     */
    public List<ButtonBean> buttons = new ArrayList<>();
    public ButtonBean banner;

    public ButtonBean getBanner() {
        return banner;
    }

    public void setBanner(ButtonBean banner) {
        this.banner = banner;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    /**
     * Validity depends on the banner alone: a banner with a non-empty picurl is valid even with no
     * buttons, while a null banner or an empty picurl is not.
     */
    @Override
    public boolean isValid() {
        return banner != null && !TextUtils.isEmpty(banner.getPicurl()) ;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public static class ButtonBean {
        public String title;
        public String picurl;
        public String scheme;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }
}
