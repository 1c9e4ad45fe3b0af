/* Stand-in for the advert SDK: one part of an ad (text or image source, and its landing link). */
package com.calbedor.advertsdk.common.bean;

public class AdvertCommonPartBean {

    public String src;
    public String land;
}
