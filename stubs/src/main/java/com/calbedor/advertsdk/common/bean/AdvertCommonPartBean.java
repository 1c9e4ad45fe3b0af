/* Stand-in for the advert SDK: one part of an ad (text or image source). */
package com.calbedor.advertsdk.common.bean;

public class AdvertCommonPartBean {

    public String src;
}
