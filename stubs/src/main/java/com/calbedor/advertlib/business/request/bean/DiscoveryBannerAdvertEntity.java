/* Stand-in for the advert lib's focus ad of the discovery banner: its 1-based slot, image and link. */
package com.calbedor.advertlib.business.request.bean;

public class DiscoveryBannerAdvertEntity {

    public int posIndex;
    public boolean isHaveAd;
    public String bannerImgUrl;
    public String url;
}
