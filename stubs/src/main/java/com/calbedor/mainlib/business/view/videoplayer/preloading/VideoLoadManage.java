/* Stand-in for the maker's video preloader: keeps the videos asked for, fetches nothing. */
package com.calbedor.mainlib.business.view.videoplayer.preloading;

import android.content.Context;

import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoLoadManage {

    private static final VideoLoadManage INSTANCE = new VideoLoadManage();

    private final List<VideoInfo> preloading = new ArrayList<>();

    public static VideoLoadManage getInstance(Context context) {
        return INSTANCE;
    }

    public void stopAllMediaInfoCache() {
        preloading.clear();
    }

    public void startPreloadDownload(VideoInfo[] videos) {
        preloading.addAll(Arrays.asList(videos));
    }
}
