/*
 * Stand-in for the advert SDK: one ad with its area, its 1-based position, its view style and
 * content, and the links and counters that a borrowed ad copies.
 */
package com.calbedor.advertsdk.common.bean;

import java.util.List;

public class AdvertItemBean {

    public String areaid;
    public int posindex;
    public int viewstyle;
    public AdvertUIBean addata;
    public String pvid;
    public List<String> links;
    public String land;
    public int jumptype;
    public List<String> rdpvurls;
    public List<String> rdrqurls;
    public List<String> pvurls;
    public List<String> videopvurls;
}
