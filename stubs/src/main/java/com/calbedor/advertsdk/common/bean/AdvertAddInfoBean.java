/* Stand-in for the advert SDK: the extra info of an ad (who shows it, which series). */
package com.calbedor.advertsdk.common.bean;

public class AdvertAddInfoBean {

    public String dspname;
    public String seriesname;
}
