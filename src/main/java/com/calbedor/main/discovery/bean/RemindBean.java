package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 车辆提醒 (an entry of tipslist, read by Gson): type 1 is the traffic limit, 2 the violations.
 * The texts listed in colorlist are coloured inside subtitle.
 */
public class RemindBean {
    public int type;
    /**
     * Keep this spelling to match the service's key. Renaming it leaves the title null.
     */
    private String titile;
    public String forwardtitle;
    public String subtitle;
    public List<String> colorlist;
    private String scheme;

    public String getTitile() {
        return titile;
    }

    public String getScheme() {
        return scheme;
    }
}
