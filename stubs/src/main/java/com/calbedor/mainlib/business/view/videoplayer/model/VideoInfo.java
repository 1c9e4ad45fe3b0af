/* Stand-in for the maker's video player: one copy of a video (id and play URL). */
package com.calbedor.mainlib.business.view.videoplayer.model;

public class VideoInfo {

    private String id;
    private String playurl;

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
}
