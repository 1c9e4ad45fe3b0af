/* Stand-in for the advert SDK: one ad with its area, its 1-based position and its view style. */
package com.calbedor.advertsdk.common.bean;

public class AdvertItemBean {

    public String areaid;
    public int posindex;
    public int viewstyle;
    public AdvertDataBean addata;
}
