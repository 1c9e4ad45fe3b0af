/* Stand-in for the maker's video player: one copy of a video (id, play URL, preload settings). */
package com.calbedor.mainlib.business.view.videoplayer.model;

public class VideoInfo {

    private String id;
    private String playurl;
    private float preCacheRatio;
    private String serviceId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setPreCacheRatio(float preCacheRatio) {
        this.preCacheRatio = preCacheRatio;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
