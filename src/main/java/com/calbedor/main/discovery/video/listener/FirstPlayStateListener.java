/*
 * Tracks whether an article-list video card is playing and, on completion, resets the shared
 * player and the card's display. Playback started by the list is noticed in
 * onChangeProgressBarProgress: the first progress tick while the card's video view reports playing
 * triggers onPlay. That tick also captures the starting progress, which pause, stop and completion
 * clear back to -1. Completion deletes the saved progress under record key 1, the same key
 * MutePlayOnScrollListener reads when it resumes a card.
 */
package com.calbedor.main.discovery.video.listener;

import com.calbedor.main.discovery.bean.CardsInfoFlowsBean;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.PlayRecorder;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;

/**
 * 文章里的视频播放监听器
 */

public class FirstPlayStateListener extends AbstractPlayStateListener {

	private CardsInfoFlowsBean entity;
	private VideoBizCardView_V2 cardView;
	private String vId;
	private boolean isIntelligent = false;
	private String sessionId;
	/**
	 * Set false when progress ticks reveal playback and true again on completion.
	 */
	private boolean isFinish = true;
	private boolean isPlaying = false;
	private int progress;
	private int startProgress = -1;// 开始播放的进度
	private boolean needRecordAutoPv;
	private int pageType = 1;
	private int mpvType;

	public FirstPlayStateListener(VideoBizCardView_V2 cardView, CardsInfoFlowsBean entity) {
		this.entity = entity;
		this.cardView = cardView;
		// The check is true for any non-null entity, so vId stays null only when entity is null.
		if (entity instanceof CardsInfoFlowsBean) {
			CardsInfoFlowsBean temp = entity;
			vId = temp.getVideoUrl();
		}
	}

	public void onPlay() {
		// Only the transition from not playing to playing has any effect; repeated calls while
		// playing leave the flags unchanged.
		if (!isPlaying) {
			needRecordAutoPv = true;
			isPlaying = true; // 播放了
		}
	}

	public void onPause() {
		needRecordAutoPv = false;
		// Clearing the start offset lets the next play capture a fresh one.
		startProgress = -1;
		isPlaying = false;//暂停了
	}

	@Override
	public void onStop() {
		needRecordAutoPv = false;
		startProgress = -1;
	    isPlaying = false;//停止了
		super.onStop();
	}
	
	/**
	 * 视频播放时对应的PV类型
	 *
	 */
	private int obtainVideoPlayPvTypeId(int mediaType) {
		return 0;
	}

    /**
     * 监听视频播放进度
     * @param progress
     */
	public void onChangeProgressBarProgress(int progress) {
		this.progress = progress;
		// Playback started by the list never calls onPlay directly, so the first tick while the
		// view reports playing stands in for it.
		if (!isPlaying && ContinuedPlayUtils.isPlaying(cardView.getVideoView())) { // 列表里正在播放
			isFinish = false;
			onPlay();
		}
		// Only the first tick after play is captured: ticks of 1200 then 1500 leave startProgress
		// at 1200.
		if (needRecordAutoPv && startProgress == -1) {
			startProgress = progress;
		}

	}

	private int getClassId(CardsInfoFlowsBean entity) {
		return 1;
	}

	/**
	 * 完成播放回调
	 */
	public void playComplete() {
		needRecordAutoPv = false;
		startProgress = -1;
		// getPlayRecordKey returns 1 for every pageType, so this removes the entry mutePlay reads
		// and the next auto play starts from the beginning.
		PlayRecorder.getInstance().deleteProgress(getPlayRecordKey(pageType), vId);
		ArticlePlayManager.getInstance().clearVideoView(false, 0);

		//显示视频时长
		cardView.showVideoDuration(true);
		isFinish = true;
		isPlaying = false;
        cardView.getVideoView().trySwitchBigAndSmall(false);
	}

	@Override
	public void onChangeUiStateType(int stateType) {
		// Duration is shown only for UI state 0 and hidden for every other state.
		cardView.showVideoDuration(stateType == 0);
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
		// 0 means full screen and 1 means not full screen; a null cardView also yields 1.
		return (cardView != null ? (cardView.getViewHolder().getVideoView().isFullScreen() ? 0 : 1) : 1);
	}

	public static int getPlayRecordKey(int pageType){
		// Every pageType maps to key 1.
		int tagKey = 1;
        tagKey = 1;
		return tagKey;
	}

	private String getPvTypeId(int pageType){
		String tagKey = "1";
		return tagKey;
	}

	private String getPVPageName(int pageType){
		String tagKey = "aritlce_newest_article_list_pv";//文章频道首页
		return tagKey;
	}

	public void setPageType(int pageType){
		this.pageType = pageType;
	}

	public void setPvtype(int type) {
		mpvType = type;
    }

}
