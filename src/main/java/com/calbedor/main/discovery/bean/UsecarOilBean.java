/*
 * Card data holding a province and four display strings, valid only when all four display values
 * are non-empty.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

public class UsecarOilBean extends UseCarCard {
    private String province;
    //92号油价
    private String p92;
    //95号油价
    private String p95;
    //洗车指数
    private String washindex;
    //气温
    private String temperature;

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWashindex() {
        return washindex;
    }

    public void setWashindex(String washindex) {
        this.washindex = washindex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getP92() {
        return p92;
    }

    public void setP92(String p92) {
        this.p92 = p92;
    }

    public String getP95() {
        return p95;
    }

    public void setP95(String p95) {
        this.p95 = p95;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike; for example p92 "7.5", p95 "8.1" and a set
        // washindex with temperature "" give an invalid card. province is never checked, so it may
        // be empty on a valid card.
        boolean isInvalid = TextUtils.isEmpty(p92) || TextUtils.isEmpty(p95);
        isInvalid = isInvalid || TextUtils.isEmpty(washindex) || TextUtils.isEmpty(temperature);
        return !isInvalid;
    }
}
