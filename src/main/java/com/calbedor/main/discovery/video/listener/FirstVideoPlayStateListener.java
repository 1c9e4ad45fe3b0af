/*
 * Tracks playback of a feed video card and reports watch time for it. onPlay stamps a new
 * VideoPlayedTimeRecorder with the current time. Pause, stop, completion and UI state -1 each
 * build a VideoPlayedTimerPVBean from the entity's CommonCardData and hand it to that recorder.
 * Stop saves the current progress into PlayRecorder under a key derived from pageType, and
 * completion deletes it. Progress ticks detect playback started by the list and run onPlay for it.
 * For page type 256 they also clear the start marker once playback has advanced more than 3000
 * past it. Every handler casts entity.data to CommonCardData, so the entity must carry that type
 * with objinfo populated.
 */
package com.calbedor.main.discovery.video.listener;

import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.PlayRecorder;
import com.calbedor.main.discovery.video.VideoPlayedTimeRecorder;
import com.calbedor.main.discovery.video.VideoPlayedTimerPVBean;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;

public class FirstVideoPlayStateListener extends AbstractPlayStateListener {
	private CardEntity entity;
	private VideoBizCardView_V2 cardView;
	private String vId;
	private boolean isIntelligent = false;
	private String sessionId;
	private boolean isFinish = true;
	private boolean isPlaying = false;
	private int progress;
	private int startProgress = -1;// 开始播放的进度
	private boolean needRecordAutoPv;
	/**
	 * The default 256 maps to record key 1 and enables the 3000 window check in
	 * onChangeProgressBarProgress.
	 */
	private int pageType = 256;
	private int mpvType;
	/**
	 * Null until the first onPlay, and replaced by a fresh recorder on each transition into
	 * playing.
	 */
	private VideoPlayedTimeRecorder mVideoPlayedTimeRecorder;

	public FirstVideoPlayStateListener(VideoBizCardView_V2 cardView, CardEntity entity) {
		this.entity = entity;
		this.cardView = cardView;
		// Throws if entity is null, if data is not a CommonCardData, or if objinfo or cardinfo is
		// null.
		sessionId = ((CommonCardData)entity.data).objinfo.session_id;
		vId = ((CommonCardData)entity.data).cardinfo.videoid;
	}

	public void onPlay() {
		if (!isPlaying) {
			needRecordAutoPv = true;
			// Both branches end by creating a recorder stamped with the current time. Only a first
			// start out of full screen at progress 0 also clears isFinish here.
			if (isFinish && getScreenState() == 1 && progress == 0) {
				isFinish = false;
				if (14 != ((CommonCardData) entity.data).mediatype && 82 == ((CommonCardData) entity.data).mediatype) {

				}
				mVideoPlayedTimeRecorder = new VideoPlayedTimeRecorder(System.currentTimeMillis(), 4, sessionId);
			} else {
				if (14 != ((CommonCardData) entity.data).mediatype && 82 == ((CommonCardData) entity.data).mediatype) {

				}
				mVideoPlayedTimeRecorder = new VideoPlayedTimeRecorder(System.currentTimeMillis(), 4, sessionId);
			}
			isPlaying = true;
		}
	}

	public void onPause() {
		needRecordAutoPv = false;
		startProgress = -1;
		isPlaying = false;
		if (14 != ((CommonCardData) entity.data).mediatype && 82 == ((CommonCardData) entity.data).mediatype) {

		}
		// A pause that arrives before any play has no recorder, so nothing is reported.
		if (mVideoPlayedTimeRecorder != null) {
			int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
			String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
			String specialIds = ((CommonCardData) entity.data).objinfo.seriesids;
			// The page name comes from mpvType, set through setPvtype, not from pageType.
			VideoPlayedTimerPVBean  bean= new VideoPlayedTimerPVBean(4, getPVPageName(mpvType), String.valueOf(((CommonCardData)entity.data).objinfo.id), sessionId, typeid, 1, System.currentTimeMillis(), classId, specialIds);
			mVideoPlayedTimeRecorder.onPause(bean);			
		}
	}

	@Override
	public void onStop() {
		needRecordAutoPv = false;
		startProgress = -1;

		// Progress is saved even if playback was already paused. For example, pageType 257 stores
		// it under key 5.
		PlayRecorder.getInstance().addProgress(getPlayRecordKey(pageType), vId, progress);
		isFinish = true;
		// Timing is reported only if still playing, so a stop after a pause does not report a
		// second time.
		if (isPlaying) {
			if (14 != ((CommonCardData) entity.data).mediatype && 82 == ((CommonCardData) entity.data).mediatype) {

			}
			if (mVideoPlayedTimeRecorder != null) {
				int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
				String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
				String specialIds = ((CommonCardData) entity.data).objinfo.seriesids;
				VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4, getPVPageName(mpvType),
						String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId, typeid, 1, System.currentTimeMillis(), classId, specialIds);
				mVideoPlayedTimeRecorder.onStop(bean);
			}
		}
	    isPlaying = false;
		super.onStop();
	}

	/**
	 * 视频播放时对应的PV类型
	 * 
	 */
	private int obtainVideoPlayPvTypeId(int mediaType) {
		// Media types not listed, such as 3, yield 0.
		int mPvTypeid = 0;
		switch (mediaType) {
		case 3:
			mPvTypeid = 0;
			break;
		case 14:
		case 82:
			mPvTypeid = 1;// 视频
			break;
		case 66:
			mPvTypeid = 2;// 直播
			break;
		case 68:
			mPvTypeid = 3;// VR
			break;
		default:
			break;
		}
		return mPvTypeid;
	}

	public void onChangeProgressBarProgress(int progress) {
		this.progress = progress;
		if (!isPlaying && ContinuedPlayUtils.isPlaying(cardView.getVideoView())) { // 列表里正在播放，则推码PV
			isFinish = false;
			onPlay();// 要补充一个开始播放的PV
		}
		if (needRecordAutoPv && startProgress == -1) {
			startProgress = progress;
		}
		if (entity != null && pageType == 256) {
			// Example: with startProgress 1000, a tick of 4001 gives 3001 > 3000, so both values
			// reset. Because needRecordAutoPv is then false, later ticks do not capture a new
			// start.
			if (needRecordAutoPv && (progress - startProgress) > 3000) {
				needRecordAutoPv = false;
				startProgress = -1;
			}
		}
	}

	public void playComplete() {
		needRecordAutoPv = false;
		startProgress = -1;
		// Dropping the saved entry makes the next play of this video start from the beginning.
		PlayRecorder.getInstance().deleteProgress(getPlayRecordKey(pageType), vId);
		if (14 != ((CommonCardData) entity.data).mediatype && 82 == ((CommonCardData) entity.data).mediatype) {

		}
		if (mVideoPlayedTimeRecorder != null) {
			int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
			String classId = "" + ((CommonCardData) entity.data).objinfo.businesstype;
			String specialIds = ((CommonCardData) entity.data).objinfo.seriesids;
			VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4, getPVPageName(mpvType),
					String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId, typeid, 1, System.currentTimeMillis(), classId, specialIds);
			mVideoPlayedTimeRecorder.onPlayComplete(bean);
		}
		ArticlePlayManager.getInstance().clearVideoView(false, 0);
		//显示视频时长
		cardView.showVideoDuration(true);
		isFinish = true;
		isPlaying = false;
        cardView.getVideoView().trySwitchBigAndSmall(false);
	}

	@Override
	public void onChangeUiStateType(int stateType) {
		// Duration visibility changes only while the view holder is set to show duration.
		if (cardView.getViewHolder().getShowVideoDuration()) {
			cardView.showVideoDuration(stateType == 0);
		}
		// UI state -1 closes the current timing segment the same way a pause does. In this bean
		// the classId comes from mediatype.
		if (stateType == -1 && mVideoPlayedTimeRecorder != null) {
			int typeid = obtainVideoPlayPvTypeId(((CommonCardData) entity.data).mediatype);
			String classId = "" + ((CommonCardData) entity.data).mediatype;
			String specialIds = ((CommonCardData) entity.data).objinfo.seriesids;
			VideoPlayedTimerPVBean bean = new VideoPlayedTimerPVBean(4, getPVPageName(mpvType),
					String.valueOf(((CommonCardData) entity.data).objinfo.id), sessionId, typeid, 1, System.currentTimeMillis(), classId, specialIds);
			if (mVideoPlayedTimeRecorder != null) {
				mVideoPlayedTimeRecorder.onPause(bean);
			}
		}
		super.onChangeUiStateType(stateType);
	}

	@Override
	public void onChangedScreenSizeBefore(boolean beforeIsFullScreen) {
		super.onChangedScreenSizeBefore(beforeIsFullScreen);
	}

	@Override
	public void onChangedScreenSizeAfter(boolean afterIsFullScreen) {

		super.onChangedScreenSizeAfter(afterIsFullScreen);
	}

	public void setIntelligent(boolean s) {
		isIntelligent = s;
	}

	private int getScreenState() {
		return (cardView != null ? (cardView.getViewHolder().getVideoView().isFullScreen() ? 0 : 1) : 1);
	}

	public static int getPlayRecordKey(int pageType) {
		// 256→1, 257→5, 258→4, 260→3, 273→6; any other page type falls back to 1.
		int tagKey = 1;
		switch (pageType) {
		case 256:
			tagKey = 1;
			break;
		case 257:
			tagKey = 5;
			break;
		case 258:
			tagKey = 4;
			break;
		case 260:
			tagKey = 3;
			break;
		case 273:
			tagKey = 6;
			break;
		}
		return tagKey;
	}

	private String getPvTypeId(int pageType) {
		// Only 257 and 258 change the id; every other page type yields "1".
		String tagKey = "1";
		switch (pageType) {
		case 257:
			tagKey = "5";// 文章频道原创tab页
			break;
		case 258:
			tagKey = "4";// 车系视频tab页
			break;
		}
		return tagKey;
	}

	private String getPVPageName(int pageType) {
		// Page types not listed keep the article-home name as the default.
		String tagKey = "aritlce_newest_article_list_pv";// 文章频道首页
		switch (pageType) {
		case 272:
			tagKey = "car_series_channel_series_video_list_pv";
			break;
		case 261:
			tagKey = "aritlce_energy_article_nav_list_pv";
			break;
		case 262:
			tagKey = "aritlce_energy_article_list_pv";
			break;
		case 258:
			tagKey = "aritlce_originalchannel_list_pv"; // 汽车视频tab页
			break;
		case 257:
			tagKey = "aritlce_originalVideo_list_pv";// 原创tab页
			break;
		case 260:
			tagKey = "video_list_pv";// 视频频道首页
			break;
		case 264:
			tagKey = "article_car_show_list_more_page_pv";
			break;
		case 273:
			tagKey = "article_car_show_list_pv";
			break;
		}
		return tagKey;
	}

	public void setPageType(int pageType) {
		this.pageType = pageType;
	}

	public void setPvtype(int type) {
		mpvType = type;
	}
}
