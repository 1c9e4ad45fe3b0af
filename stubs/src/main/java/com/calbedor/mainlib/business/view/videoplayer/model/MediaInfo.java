/* Stand-in for the maker's video player: the media a player holds (its video id). */
package com.calbedor.mainlib.business.view.videoplayer.model;

public class MediaInfo {

    public String mVId;
}
