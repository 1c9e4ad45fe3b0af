/* Stand-in for the advert SDK: the content of an ad, part by part. */
package com.calbedor.advertsdk.common.bean;

public class AdvertUIBean {

    public AdvertCommonPartBean title;
    public AdvertCommonPartBean subtitle;
    public AdvertCommonPartBean img;
    public AdvertCommonPartBean imgextend;
    public AdvertCommonPartBean background;
    public AdvertAddInfoBean addinfo;
}
