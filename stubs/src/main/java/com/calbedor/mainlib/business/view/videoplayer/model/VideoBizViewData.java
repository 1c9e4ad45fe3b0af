/* Stand-in for the maker's video player: what a player is to play (its copies). */
package com.calbedor.mainlib.business.view.videoplayer.model;

import java.util.List;

public class VideoBizViewData {

    private List<VideoInfo> copieslist;

    public List<VideoInfo> getCopieslist() {
        return copieslist;
    }

    public void setCopieslist(List<VideoInfo> copieslist) {
        this.copieslist = copieslist;
    }
}
