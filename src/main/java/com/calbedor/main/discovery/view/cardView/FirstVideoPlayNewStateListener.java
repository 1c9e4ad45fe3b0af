/*
 * Tracks the play state of one card's video player and reports played-time statistics and resume
 * positions. Player callbacks update the shared flags isPlaying, isFinish and needRecordAutoPv.
 * onPlay starts a VideoPlayedTimeRecorder. Pause, stop, UI state -1 and completion each build a
 * VideoPlayedTimerPVBean from the card's CommonCardData and hand it to that recorder. onStop saves
 * the last progress in PlayRecorder under a key derived from pageType, and playComplete deletes
 * it; setPageType and setPvtype choose that key and the page name carried in the beans.
 */
package com.calbedor.main.discovery.view.cardView;

import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.PlayRecorder;
import com.calbedor.main.discovery.video.VideoPlayedTimeRecorder;
import com.calbedor.main.discovery.video.VideoPlayedTimerPVBean;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

public class FirstVideoPlayNewStateListener extends AbstractPlayStateListener {

    /**
     * The observed player view; used for the full-screen check, for detecting running playback
     * during progress updates, and for the size switch on completion.
     */
    private AHVideoBizView ahVideoBizView;

    /**
     * Replaced on each not-playing-to-playing transition and null until the first one, so pause,
     * stop, UI state -1 or completion before any play report nothing.
     */
    private VideoPlayedTimeRecorder mVideoPlayedTimeRecorder;

    // 是否是智能点击播放的
    private boolean isIntelligent = false;
    // 是否播放完成或停止播放
    private boolean isFinish = true;
    //是否正在播放
    private boolean isPlaying = false;
    /**
     * Latest progress from onChangeProgressBarProgress, in the same unit as the 3 * 1000
     * threshold; onStop saves it and onPlay checks it for 0.
     */
    private int progress;
    //记录自动播放从开始播放到第3秒的时候的需求
    private boolean needRecordAutoPv;
    /**
     * Progress at which the current auto-play window began; -1 means not yet captured. Pause, stop
     * and completion reset it.
     */
    private int startProgress = -1;
    private CardEntity entity;
    //记录页面位置
    private int pageType = 256;
    /**
     * Page type passed to getPVPageName for every bean; it is separate from pageType. The default
     * 0 maps to the same name as 256.
     */
    private int mpvType;
    private String sessionId;
    private String vId;

    /**
     * Casts entity.data to CommonCardData and reads objinfo and cardinfo at once, so the entity,
     * its data and both nested objects must be non-null; later callbacks repeat the same cast.
     */
    public FirstVideoPlayNewStateListener(AHVideoBizView ahVideoBizView, CardEntity entity) {
        this.entity = entity;
        this.ahVideoBizView = ahVideoBizView;
        sessionId = ((CommonCardData) entity.data).objinfo.session_id;
        vId = ((CommonCardData) entity.data).cardinfo.videoid;
    }

    /**
     * Acts only on a transition from not playing, so repeated calls while playing keep the
     * existing recorder. Both branches create an identical recorder; the first branch also clears
     * isFinish.
     */
    public void onPlay() {
        if (!isPlaying) {
            needRecordAutoPv = true;
            // A fresh start requires that the previous session finished, that the view is not full
            // screen (getScreenState returns 1) and that progress is still 0.
            if (isFinish && getScreenState() == 1 && progress == 0) {
                isFinish = false;
                if (14 != ((CommonCardData) entity.data).mediatype
                        && 82 == ((CommonCardData) entity.data).mediatype) {
                }
                mVideoPlayedTimeRecorder = new VideoPlayedTimeRecorder(System.currentTimeMillis(), 4, sessionId);// 开始时间
            } else {
                if (14 != ((CommonCardData) entity.data).mediatype
                        && 82 == ((CommonCardData) entity.data).mediatype) {
                }
                mVideoPlayedTimeRecorder = new VideoPlayedTimeRecorder(System.currentTimeMillis(), 4, sessionId);      // 开始时间
            }
            isPlaying = true;
        }
    }

    public void onPause() {

        // Ends the auto-play window and the playing flag but leaves isFinish as it is.
        needRecordAutoPv = false;
        startProgress = -1;
        isPlaying = false;
        if (14 != ((CommonCardData) entity.data).mediatype
                && 82 == ((CommonCardData) entity.data).mediatype) {
        }
        // The bean carries the current time as the pause moment and takes classId from
        // objinfo.businesstype.
        if (null != mVideoPlayedTimeRecorder) {
            int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
            String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
            String seriesids = ((CommonCardData) entity.data).objinfo.seriesids;
            VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4,
                    getPVPageName(mpvType),
                    String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId,
                    typeid, 1,
                    System.currentTimeMillis(), classId, seriesids);
            mVideoPlayedTimeRecorder.onPause(bean);
        }
    }

    @Override
    public void onStop() {
        needRecordAutoPv = false;
        startProgress = -1;

        // Progress is saved before the isPlaying check, so every stop records the resume position,
        // even one that follows a pause.
        PlayRecorder.getInstance().addProgress(getPlayRecordKey(pageType), vId, progress);
        isFinish = true;
        // The stop event is reported only while playback is active; a stop after a pause sends
        // nothing further to the recorder.
        if (isPlaying) {
            if (14 != ((CommonCardData) entity.data).mediatype
                    && 82 == ((CommonCardData) entity.data).mediatype) {
            }
            if (null != mVideoPlayedTimeRecorder) {
                int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
                String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
                String seriesids = ((CommonCardData) entity.data).objinfo.seriesids;
                VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4,
                        getPVPageName(mpvType),
                        String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId,
                        typeid, 1,
                        System.currentTimeMillis(), classId, seriesids);
                mVideoPlayedTimeRecorder.onStop(bean);
            }
        }
        isPlaying = false;
        super.onStop();
    }

    @Override
    public void onChangeUiStateType(int mUiStateType) {

        // UI state -1 sends a pause to the recorder but leaves all flags unchanged.
        if (mUiStateType == -1) {
            if (null != mVideoPlayedTimeRecorder) {
                int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
                String classId = "" + ((CommonCardData) entity.data).mediatype;
                String seriesids = ((CommonCardData) entity.data).objinfo.seriesids;
                VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4,
                        getPVPageName(mpvType),
                        String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId,
                        typeid, 1,
                        System.currentTimeMillis(), classId, seriesids);
                if (null != mVideoPlayedTimeRecorder) {
                    mVideoPlayedTimeRecorder.onPause(bean);
                }
            }
        }
        super.onChangeUiStateType(mUiStateType);
    }

    @Override
    public void onChangedScreenSizeBefore(boolean isFullScreen) {
        super.onChangedScreenSizeBefore(isFullScreen);
    }

    @Override
    public void onChangedScreenSizeAfter(boolean isFullScreen) {
        super.onChangedScreenSizeAfter(isFullScreen);
    }

    /**
     * Maps mediatype to the statistics type id: 3 gives 0, 14 and 82 give 1, 66 gives 2 and 68
     * gives 3; any other value gives 0.
     */
    private int obtainVideoPlayPvTypeId(int mediaType) {
        int typeid = 0;
        switch (mediaType) {
            case 3:
                typeid = 0;
                break;
            case 14:
            case 82:
                typeid = 1;
                break;
            case 66:
                typeid = 2;
                break;
            case 68:
                typeid = 3;
                break;
        }
        return typeid;
    }

    /**
     * Also starts a session when the view is playing but onPlay was not called: clearing isFinish
     * sends onPlay down its second branch, which creates the recorder.
     */
    public void onChangeProgressBarProgress(int progress) {
        this.progress = progress;
        if (!isPlaying && ContinuedPlayUtils.isPlaying(ahVideoBizView)) {
            isFinish = false;
            onPlay();
        }
        // The first progress tick after onPlay captures the start of the window.
        if (needRecordAutoPv && startProgress == -1) {
            startProgress = progress;
        }
        // Only for page type 256 does the window close after more than 3000 units. For example,
        // start 1200 and a tick at 4300 give 3100 > 3000, so needRecordAutoPv turns false and
        // startProgress returns to -1. On other page types the window stays open until pause, stop
        // or completion.
        if (entity != null && pageType == 256 && needRecordAutoPv && (progress - startProgress) > 3 * 1000) {
            needRecordAutoPv = false;
            startProgress = -1;
        }
    }

    public void playComplete() {

        needRecordAutoPv = false;
        startProgress = -1;
        // A finished video loses its resume position, whereas onStop saves it.
        PlayRecorder.getInstance().deleteProgress(getPlayRecordKey(pageType), vId);

        if (14 != ((CommonCardData) entity.data).mediatype
                && 82 == ((CommonCardData) entity.data).mediatype) {
        }
        if (null != mVideoPlayedTimeRecorder) {
            int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
            String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
            String seriesids = ((CommonCardData) entity.data).objinfo.seriesids;
            VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4,
                    getPVPageName(mpvType),
                    String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId,
                    typeid, 1,
                    System.currentTimeMillis(), classId, seriesids
            );
            mVideoPlayedTimeRecorder.onPlayComplete(bean);
        }
        // After reporting, clears the video view through ArticlePlayManager, marks the session
        // finished and calls trySwitchBigAndSmall(false) on the view.
        ArticlePlayManager.getInstance().clearVideoView(false, 0);
        isFinish = true;
        isPlaying = false;
        ahVideoBizView.trySwitchBigAndSmall(false);
    }


    public void setIntelligent(boolean isIntelligent) {
        this.isIntelligent = isIntelligent;
    }

    // 全屏返回0，否则返回1
    private int getScreenState() {
        // A null view counts as not full screen and returns 1.
        return ahVideoBizView != null && ahVideoBizView.isFullScreen() ? 0 : 1;
    }


    /**
     * 将页面位置转换为供播放记录使用的位置
     *
     * @param pageType
     * @return
     */
    public static int getPlayRecordKey(int pageType) {
        // Page types 256, 273, 260, 258 and 257 map to keys 1, 6, 3, 4 and 5; any other type falls
        // back to 1 and shares the key of 256. The method is static, so callers outside this class
        // can compute the same key.
        int recordKey = 1;
        switch (pageType) {
            case 256:
                recordKey = 1;
                break;
            case 273:
                recordKey = 6;
                break;
            case 260:
                recordKey = 3;
                break;
            case 258:
                recordKey = 4;
                break;
            case 257:
                recordKey = 5;
                break;
        }
        return recordKey;
    }

    /**
     * 根据页面位置，来获得统计的typeid供统计使用
     *
     * @param pageType
     * @return
     */
    private String getPvTypeId(int pageType) {
        // 256 maps to "1", 257 to "5" and 258 to "4"; every other type gives "1".
        String recordKey = "1";
        switch (pageType) {
            case 256:
                recordKey = "1";
                break;
            case 257:
                recordKey = "5";
                break;
            case 258:
                recordKey = "4";
                break;
        }
        return recordKey;
    }

    /**
     * 根据页面位置，来获得统计的神策的pv
     *
     * @param pageType
     * @return
     */
    private String getPVPageName(int pageType) {
        // Unlisted page types fall back to the same name as 256 and 0.
        String recordKey = "aritlce_newest_article_list_pv";
        switch (pageType) {
            case 260:
                recordKey = "video_list_pv";
                break;
            case 256:
                recordKey = "aritlce_newest_article_list_pv";
                break;
            case 258:
                recordKey = "aritlce_originalchannel_list_pv";
                break;
            case 257:
                recordKey = "aritlce_originalVideo_list_pv";
                break;
            case 272:
                recordKey = "car_series_channel_series_video_list_pv";
                break;
            case 264:
                recordKey = "article_car_show_list_more_page_pv";
                break;
            case 273:
                recordKey = "article_car_show_list_pv";
                break;
            case 0:
                recordKey = "aritlce_newest_article_list_pv";
                break;
            case 262:
                recordKey = "aritlce_energy_article_list_pv";
                break;
            case 261:
                recordKey = "aritlce_energy_article_nav_list_pv";
                break;
        }
        return recordKey;
    }

    /**
     * Affects the PlayRecorder key used by later stop and completion calls, and whether the
     * three-second window can close.
     */
    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public void setPvtype(int pvtype) {
        this.mpvType = pvtype;
    }
}
