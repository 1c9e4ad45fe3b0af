package com.calbedor.main.discovery.video;

import android.app.Activity;
import android.content.Context;

import com.calbedor.main.discovery.video.util.VideoUtils;

/**
 * Lets the feed's current player follow its page: it pauses when the page is paused or hidden and
 * plays on when the page is back, and it is released with the page. While a video goes on in
 * another page (continued play), the pause leaves it alone.
 */
public class PlayListController {
    private boolean isContinuedPlay = false;

    public void setContinuedPlay(boolean continuedPlay) {
        isContinuedPlay = continuedPlay;
    }

    public void onResume(Context context, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Continued play ends as soon as the page is resumed while visible.
            isContinuedPlay = false;
            VideoUtils.restartVideo();
        }
    }

    public void onPause(Context context, boolean isVisibleToUser) {
        // Only a visible page pauses here; a hidden one was handled by setUserVisibleHint.
        if (isVisibleToUser && !isContinuedPlay) {
            VideoUtils.pauseVideo();
        }
    }

    public void setUserVisibleHint(Activity activity, boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // Unlike onResume, becoming visible does not clear continued play.
            VideoUtils.restartVideo();
        } else if (!isContinuedPlay) {
            VideoUtils.pauseVideo();
        }
    }

    public void onDestroy(Context context) {
        VideoUtils.releaseVideo();
    }
}
