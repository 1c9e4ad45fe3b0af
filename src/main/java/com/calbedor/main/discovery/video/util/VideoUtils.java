/*
 * Pauses, resumes and releases the article player held by ArticlePlayManager, and clears it when
 * its list item scrolls out of view. The isPlaying field links the calls: pauseVideo records
 * whether the player was playing, restartVideo resumes the view and restarts playback only if so,
 * and each release clears the record.
 */
package com.calbedor.main.discovery.video.util;

import android.widget.ListView;

import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.ResumeView;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class VideoUtils {

    /**
     * Set only by pauseVideo and reset to false on release or scroll-out, so a restart after those
     * never starts playback.
     */
    private static boolean isPlaying = false;

    /**
     * 恢复视频播放
     */
    public static void restartVideo() {
        AHVideoBizView videoView = ArticlePlayManager.getInstance().getVideoView();
        if (videoView != null) {
            videoView.onResume();
            /** 是否播放状态 */
            if (isPlaying) {
                videoView.startPlay();
            }
        }
    }

    /**
     * 暂停视频播放
     */
    public static void pauseVideo() {
        AHVideoBizView videoView = ArticlePlayManager.getInstance().getVideoView();
        if (videoView != null) {
            /** 播放时候记录下来 */
            isPlaying = videoView.isGuessTheStatePlay();
            videoView.onPause();
            videoView.stopPlay();
        }
    }

    /**
     * 释放视频播放
     */
    public static void releaseVideo() {
        releaseVideo(false);
    }

    /**
     * 释放/清除视频播放
     *  @param isOnlyAd
     *            true:广告页面
     */
    public static void releaseVideo(boolean isOnlyAd) {
        // The boolean is passed on as 1 or 0.
        ArticlePlayManager.getInstance().clearVideoView(true, isOnlyAd ? 1 : 0);
        isPlaying = false;
    }

    /**
     * 滑动出去移除视频
     * @param listView
     * @param firstVisibleItem
     * @param visibleItemCount
     */
    public static void relaseVideoWhenScrollOut(ListView listView, int firstVisibleItem, int visibleItemCount) {
        ResumeView resumeView = null;
        if (null != listView && (listView.getContext() instanceof ResumeView)) {
            resumeView = (ResumeView)listView.getContext();
        }
        // Runs when the context is not a ResumeView, or is one that reports it is resumed; a
        // ResumeView that is not resumed skips the check.
        if (null == resumeView || resumeView.isOnResumed()) {
            AHVideoBizView videoView = ArticlePlayManager.getInstance().getVideoView();
            if (videoView != null) {
                // The header count moves the adapter position onto ListView indices, once a
                // position is known.
                int currentPlayVideoPos = ContinuedPlayUtils.getSinglePosition(videoView, -1);
                // -1 is the default given to getSinglePosition, so a player whose tag holds no
                // usable position is never cleared here.
                if (currentPlayVideoPos != -1) {
                    currentPlayVideoPos += (null != listView ? listView.getHeaderViewsCount(): 0);
                    int lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
                    // 检测当前播放视频的位置 视频所处位置不在可视区域, 停止播放
                    if ((currentPlayVideoPos < firstVisibleItem || currentPlayVideoPos > lastVisibleIndex) &&!videoView.isFullScreen()) {
                        isPlaying = false;
                        ArticlePlayManager.getInstance().clearVideoView(true, false, 0);
                    }
                }
            }
        }
    }
}
