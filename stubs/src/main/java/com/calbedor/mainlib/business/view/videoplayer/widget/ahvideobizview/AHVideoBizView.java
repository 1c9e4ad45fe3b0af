/*
 * Stand-in for the maker's video player view: a FrameLayout that keeps what is set on it (settings,
 * state layouts, media, listeners) and its play state; it plays nothing. startPlay makes it
 * "playing" (UI state 2) and stopPlay or a reset makes it idle (UI state 0). It shows as a black area.
 */
package com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.business.view.videoplayer.callback.AbsShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.listener.IPlayStateListener;
import com.calbedor.mainlib.business.view.videoplayer.listener.PlayStateObservable;
import com.calbedor.mainlib.business.view.videoplayer.model.AHVideoViewSetting;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoBizViewData;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;

public class AHVideoBizView extends FrameLayout {

    public static final int UI_STATE_IDLE = 0;
    public static final int UI_STATE_PLAYING = 2;

    private Context hostContext;
    private final FrameLayout reserveLayout;
    private AHVideoViewSetting normalSetting;
    private AHVideoViewSetting fullScreenSetting;
    private IVideoCompleteView completeLayout;
    private IVideoErrorView loadFailLayout;
    private IVideoInitialView initialLayout;
    private IVideoLoadingView loadingLayout;
    private IVideoPlayView playLayout;
    private MediaInfo contentMediaInfo;
    private VideoInfo currentVideoInfo;
    private VideoInfoListModifyListener videoInfoListModifyListener;
    private VideoPlayOperateListener videoPlayOperateListener;
    private AbsShowVideo234GAlertCallback video234GAlertCallback;
    private PlayStateObservable playBizStateListener = new PlayStateObservable();
    private boolean autoGainFocusEnabled;
    private boolean quietPlayMode;
    private boolean interceptTouchEvent;
    private boolean loopPlay;
    private boolean fullScreen;
    private int uiState = UI_STATE_IDLE;
    private int progress;
    private String firstFrameUrl;

    public AHVideoBizView(Context context) {
        this(context, null);
    }

    public AHVideoBizView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        setBackgroundColor(Color.BLACK);
        reserveLayout = new FrameLayout(context);
        addView(reserveLayout);
    }

    public Context getHostContext() {
        return hostContext;
    }

    public void setHostContext(Context context) {
        hostContext = context;
    }

    public ViewGroup getReserveLayout() {
        return reserveLayout;
    }

    public void initVideoViewSetting(AHVideoViewSetting setting) {
        normalSetting = setting;
    }

    public void initVideoViewSetting(AHVideoViewSetting normal, AHVideoViewSetting fullScreen) {
        normalSetting = normal;
        fullScreenSetting = fullScreen;
    }

    public AHVideoViewSetting getAHVideoViewNormalSetting() {
        return normalSetting;
    }

    public AHVideoViewSetting getAHVideoViewFullScreenSetting() {
        return fullScreenSetting;
    }

    public void initVideoViewData(VideoBizViewData data, ImageInfo imageInfo, boolean reset) {
        if (data != null && data.getCopieslist() != null && !data.getCopieslist().isEmpty()) {
            currentVideoInfo = data.getCopieslist().get(0);
        }
    }

    public IVideoCompleteView getCompleteLayout() {
        return completeLayout;
    }

    public void setCompleteLayout(IVideoCompleteView layout) {
        completeLayout = layout;
    }

    public IVideoErrorView getLoadFailLayout() {
        return loadFailLayout;
    }

    public void setLoadFailLayout(IVideoErrorView layout) {
        loadFailLayout = layout;
    }

    public IVideoInitialView getInitialLayout() {
        return initialLayout;
    }

    public void setInitialLayout(IVideoInitialView layout) {
        initialLayout = layout;
    }

    public IVideoLoadingView getLoadingLayout() {
        return loadingLayout;
    }

    public void setLoadingLayout(IVideoLoadingView layout) {
        loadingLayout = layout;
    }

    public IVideoPlayView getPlayLayout() {
        return playLayout;
    }

    public void setPlayLayout(IVideoPlayView layout) {
        playLayout = layout;
    }

    public MediaInfo getContentMediaInfo() {
        return contentMediaInfo;
    }

    public void setContentMediaInfo(MediaInfo info) {
        contentMediaInfo = info;
    }

    public VideoInfo getCurrentVideoInfo() {
        return currentVideoInfo;
    }

    public VideoInfoListModifyListener getVideoInfoListModifyListener() {
        return videoInfoListModifyListener;
    }

    public void setVideoInfoListModifyListener(VideoInfoListModifyListener listener) {
        videoInfoListModifyListener = listener;
    }

    public VideoPlayOperateListener getVideoPlayOperateListener() {
        return videoPlayOperateListener;
    }

    public void setVideoPlayOperateListener(VideoPlayOperateListener listener) {
        videoPlayOperateListener = listener;
    }

    public AbsShowVideo234GAlertCallback getShowVideo234GAlertCallback() {
        return video234GAlertCallback;
    }

    public void setShowVideo234GAlertCallback(AbsShowVideo234GAlertCallback callback) {
        video234GAlertCallback = callback;
    }

    public IPlayStateListener getAHVideoPlayBizStateListener() {
        return playBizStateListener;
    }

    public void replaceAHVideoPlayBizStateListener(PlayStateObservable observable) {
        playBizStateListener = observable;
    }

    public void registerPlayBizStateListener(IPlayStateListener listener) {
        playBizStateListener.register(listener);
    }

    public void unregisterProgressChangeListener(IPlayStateListener listener) {
        playBizStateListener.unregister(listener);
    }

    public void unregisterProgressChangeListenerAll() {
        playBizStateListener = new PlayStateObservable();
    }

    public boolean isAutoGainFocusEnabled() {
        return autoGainFocusEnabled;
    }

    public void setAutoGainFocusEnabled(boolean enabled) {
        autoGainFocusEnabled = enabled;
    }

    public boolean isQuietPlayMode() {
        return quietPlayMode;
    }

    public void setQuietPlayMode(boolean quiet) {
        quietPlayMode = quiet;
    }

    public boolean isInterceptTouchEvent() {
        return interceptTouchEvent;
    }

    public void setInterceptTouchEvent(boolean intercept) {
        interceptTouchEvent = intercept;
    }

    public void setLoopPlay(boolean loop) {
        loopPlay = loop;
    }

    public void setFirstFrame(String url) {
        firstFrameUrl = url;
    }

    public void setFirstFrame(String url, ImageInfo imageInfo) {
        firstFrameUrl = url;
    }

    public void setThumbImageUrl(String url, ImageInfo imageInfo) {
        firstFrameUrl = url;
    }

    public void setCompleteThumbImageUrl(String url, ImageInfo imageInfo) {
        firstFrameUrl = url;
    }

    public void setInitialThumbImageUrl(String url, ImageInfo imageInfo) {
        firstFrameUrl = url;
    }

    public void keepScreenOn(Activity activity, boolean on) {
        setKeepScreenOn(on);
    }

    public void saveScreenshot(int width, int height) {
    }

    public void trySwitchBigAndSmall(boolean big) {
        fullScreen = big;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public int getCurrentUIState() {
        return uiState;
    }

    public int getProgressBarProgress() {
        return progress;
    }

    public boolean isPlay() {
        return uiState == UI_STATE_PLAYING;
    }

    public boolean isGuessTheStatePlay() {
        return isPlay();
    }

    public void startPlay() {
        uiState = UI_STATE_PLAYING;
    }

    public void startPlay(int position) {
        progress = position;
        startPlay();
    }

    public void stopPlay() {
        uiState = UI_STATE_IDLE;
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void resetVideoView() {
        resetVideoView(true, false);
    }

    public void resetVideoView(boolean clearData, boolean keepLayouts) {
        uiState = UI_STATE_IDLE;
        progress = 0;
        if (clearData) {
            currentVideoInfo = null;
        }
    }

    /** Told when the player changes its list of copies. */
    public interface VideoInfoListModifyListener {
    }

    /** Told when the user operates the player. */
    public interface VideoPlayOperateListener {
    }
}
