/*
 * A plain holder of public fields with no logic, filled by whoever builds a feed player. Nothing
 * here sets defaults, so each unset object field stays null and each switch stays false.
 */
package com.calbedor.main.discovery.video;

import com.calbedor.mainlib.business.view.videoplayer.callback.AbsShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.model.AHVideoViewSetting;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;

/**
 * What a feed player is set up with: its settings, its state layouts and its switches.
 */
public class VideoViewConfig {
    /**
     * Two separate settings objects, so the normal and full-screen player can each be set up on
     * its own.
     */
    public AHVideoViewSetting normalSetting;
    public AHVideoViewSetting fullScreenSetting;
    /**
     * One view of each state-view type; a layout left unset stays null.
     */
    public IVideoCompleteView completeView;
    public IVideoErrorView errorView;
    public IVideoInitialView initialView;
    public IVideoPlayView playView;
    public IVideoLoadingView loadingView;
    public AHVideoBizView.VideoInfoListModifyListener videoInfoListModifyListener;
    public AbsShowVideo234GAlertCallback video234GAlertCallback;
    public boolean isAutoGainFocusEnabled;
    public boolean isQuietPlayMode;
    public boolean isInterceptTouchEvent;
}
