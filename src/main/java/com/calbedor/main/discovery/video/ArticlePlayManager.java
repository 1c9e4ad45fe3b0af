/*
 * Holds one player for the whole process, along with the entity it plays. Every singlePlay
 * overload goes through setCurrent, which stops the previous player when a different one takes
 * over. clearVideoView stops the current player only when asked, then drops both references, so
 * getVideoView gives null until the next singlePlay.
 */
package com.calbedor.main.discovery.video;

import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;

/**
 * Keeps the one player of the feed that may play: singlePlay makes a player the current one and
 * stops the one before, clearVideoView stops the current one and forgets it.
 */
public class ArticlePlayManager {
    private static final ArticlePlayManager INSTANCE = new ArticlePlayManager();

    private AHVideoBizView mVideoView;
    private Object mEntity;

    public static ArticlePlayManager getInstance() {
        return INSTANCE;
    }

    public AHVideoBizView getVideoView() {
        return mVideoView;
    }

    public void singlePlay(AHVideoBizView videoView, BaseNewsEntity entity, int position) {
        setCurrent(videoView, entity);
    }

    public void singlePlay(AHVideoBizView videoView, AbsArticleCardEntity entity, int position) {
        setCurrent(videoView, entity);
    }

    public void singlePlay(AHVideoBizView videoView, BaseNewsEntity entity, int position, boolean isFullScreen) {
        setCurrent(videoView, entity);
    }

    public void clearVideoView(boolean isStop, int type) {
        clearVideoView(isStop, false, type);
    }

    public void clearVideoView(boolean isStop, boolean isOnlyAd, int type) {
        if (mVideoView != null && isStop) {
            mVideoView.stopPlay();
        }
        // The references are dropped even when isStop is false, so a player left running here is
        // no longer stopped by a later singlePlay.
        mVideoView = null;
        mEntity = null;
    }

    private void setCurrent(AHVideoBizView videoView, Object entity) {
        // Passing the player that is already current does not stop it, so a repeated singlePlay on
        // the same view keeps it playing.
        if (mVideoView != null && mVideoView != videoView) {
            mVideoView.stopPlay();
        }
        mVideoView = videoView;
        mEntity = entity;
    }
}
