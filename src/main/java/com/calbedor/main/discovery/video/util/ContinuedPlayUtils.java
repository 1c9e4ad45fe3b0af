/*
 * Moves the single playing player view between a card, the article player and the SinglePlayManage
 * singleton, and answers questions about that player. The tryConvertVideoView entry points take
 * the player from ArticlePlayManager, falling back to the singleton in some cases, and match it to
 * a card's entity by vid. On a match they detach the player, point it at the card's host context
 * and call replacePlayerView. replacePlayerView moves state layouts, settings, the tag and
 * listeners from the card's own player to the playing one, then swaps the two in the parent. The
 * static isContinuedToList flag is shared state: setContinuedToList raises it and each conversion
 * that finds or swaps in the player lowers it. The remaining helpers read vids and URLs from the
 * entity types and sort the player's numeric UI state into playing, completed or error.
 */
package com.calbedor.main.discovery.video.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.UVideoEntity;
import com.calbedor.main.discovery.bean.VideoEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.util.StringUtil;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.VideoViewConfig;
import com.calbedor.mainlib.business.cardbox.nonoperate.video.IVideoCardView;
import com.calbedor.mainlib.business.view.videoplayer.listener.IPlayStateListener;
import com.calbedor.mainlib.business.view.videoplayer.listener.PlayStateObservable;
import com.calbedor.mainlib.business.view.videoplayer.model.MediaInfo;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.utils.AHVideoBizViewUtils;
import com.calbedor.mainlib.business.view.videoplayer.utils.SinglePlayManage;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play.IVideoPlayView;

public class ContinuedPlayUtils {

    /**
     * Shared by all callers. setContinuedToList raises it, and tryConvertVideoView lowers it when
     * the card already owns the player or the player has just been moved in. While it is false,
     * isContinuedToList(entity) returns false for every entity except SmallVideoEntity.
     */
    private static boolean isContinuedToList = false;

    /**
     * 截图
     *
     * @param luckyView
     * @param toVideoViewWidth
     * @param toVideoViewHigh
     */
    public static void saveScreenshot(AHVideoBizView luckyView, int toVideoViewWidth, int toVideoViewHigh) {
        // A null view is ignored; the width and height go straight to the view's own screenshot
        // method.
        if (luckyView != null) {
            luckyView.saveScreenshot(toVideoViewWidth, toVideoViewHigh);
        }
    }

    public static int getSinglePosition(AHVideoBizView videoBizView, int defaultValue){
        // VideoUtils reads this tag as the list position of the playing item. A null view or null
        // tag becomes the text "null" through String.valueOf before StringUtil.getInt parses it,
        // with defaultValue as the fallback argument.
        return StringUtil.getInt(String.valueOf(videoBizView == null?null:videoBizView.getTag()), defaultValue);
    }

    /**
     * 给AHVideoBizView设置配置
     *
     * @param ahVideoBizView
     * @param config
     */
    public static void setPlayerViewConfig(AHVideoBizView ahVideoBizView, VideoViewConfig config) {
        // Nothing is applied unless both arguments are present; each config field is passed to its
        // matching setter as is, null values included.
        if (ahVideoBizView != null && config != null) {
            ahVideoBizView.initVideoViewSetting(config.normalSetting, config.fullScreenSetting);
            ahVideoBizView.setCompleteLayout(config.completeView);
            ahVideoBizView.setLoadFailLayout(config.errorView);
            ahVideoBizView.setInitialLayout(config.initialView);
            ahVideoBizView.setPlayLayout(config.playView);
            ahVideoBizView.setLoadingLayout(config.loadingView);
            ahVideoBizView.setVideoInfoListModifyListener(config.videoInfoListModifyListener);
            ahVideoBizView.setShowVideo234GAlertCallback(config.video234GAlertCallback);
            ahVideoBizView.setAutoGainFocusEnabled(config.isAutoGainFocusEnabled);
            ahVideoBizView.setQuietPlayMode(config.isQuietPlayMode);
            ahVideoBizView.setInterceptTouchEvent(config.isInterceptTouchEvent);
        }
    }

    /**
     * 视频播放视图替换
     *
     * @param oldPlayerView
     * @param newPlayerView
     */
    public static void replacePlayerView(AHVideoBizView oldPlayerView, AHVideoBizView newPlayerView) {
        // Works only when the old view sits in a ViewGroup, because the new view is put into that
        // same parent; a detached old view leaves both views untouched.
        if (oldPlayerView != null && oldPlayerView.getParent() instanceof ViewGroup) {
            // 获取播放视图的父容器
            ViewGroup parent = (ViewGroup) oldPlayerView.getParent();

            // With no new view given, a fresh one is built from the plugin context and takes the
            // old view's host context and content media info before the common init.
            if (newPlayerView==null) {
                newPlayerView = new AHVideoBizView(PluginContext.getInstance().getContext());
                newPlayerView.setHostContext(oldPlayerView.getHostContext());
                newPlayerView.setContentMediaInfo(oldPlayerView.getContentMediaInfo());
                // 新视图的初始化修模块统一方法
                AHVideoBizViewUtils.commonInit(newPlayerView);
            }

            // old正常状态数据拷贝
            newPlayerView.initVideoViewSetting(oldPlayerView.getAHVideoViewNormalSetting(), oldPlayerView.getAHVideoViewFullScreenSetting());
            // Each state layout is first removed from whatever parent holds it, because an Android
            // view can have only one parent and the new player has to attach it; the same layout
            // objects move over, they are not rebuilt.
            IVideoCompleteView completeView = oldPlayerView.getCompleteLayout();
            clearIVideoStateView(completeView);
            newPlayerView.setCompleteLayout(completeView);
            IVideoErrorView errorView = oldPlayerView.getLoadFailLayout();
            clearIVideoStateView(errorView);
            newPlayerView.setLoadFailLayout(errorView);
            IVideoInitialView initialView = oldPlayerView.getInitialLayout();
            clearIVideoStateView(initialView);
            newPlayerView.setInitialLayout(initialView);
            IVideoLoadingView loadingView = oldPlayerView.getLoadingLayout();
            clearIVideoStateView(loadingView);
            newPlayerView.setLoadingLayout(loadingView);
            IVideoPlayView playView = oldPlayerView.getPlayLayout();
            clearIVideoStateView(playView);
            newPlayerView.setPlayLayout(playView);
            // old正常状态数据清空
            oldPlayerView.setCompleteLayout(null);
            oldPlayerView.setLoadFailLayout(null);
            oldPlayerView.setInitialLayout(null);
            oldPlayerView.setPlayLayout(null);
            oldPlayerView.setLoadingLayout(null);

            // The alert callback moves to the new view and is cleared on the old one, while focus,
            // quiet mode and touch interception are copied and left on the old view.
            newPlayerView.setShowVideo234GAlertCallback(oldPlayerView.getShowVideo234GAlertCallback());
            oldPlayerView.setShowVideo234GAlertCallback(null);
            newPlayerView.setAutoGainFocusEnabled(oldPlayerView.isAutoGainFocusEnabled());
            newPlayerView.setQuietPlayMode(oldPlayerView.isQuietPlayMode());
            newPlayerView.setInterceptTouchEvent(oldPlayerView.isInterceptTouchEvent());

            // The tag carries the list position read by getSinglePosition, so the new view keeps
            // reporting the same slot.
            newPlayerView.setTag(oldPlayerView.getTag());

            // old播放状态视频数据拷贝
            replacePlayStateListener(oldPlayerView, newPlayerView);
            newPlayerView.setVideoPlayOperateListener(oldPlayerView.getVideoPlayOperateListener());
            oldPlayerView.setVideoPlayOperateListener(null);
            newPlayerView.setVideoInfoListModifyListener(oldPlayerView.getVideoInfoListModifyListener());
            oldPlayerView.setVideoInfoListModifyListener(null);
            newPlayerView.setClickable(oldPlayerView.isClickable());

            // old的列表reload状态数据拷贝，稍微麻烦；替换old的视频播放视图在列表中
            IVideoCardView videoCardView = tryObtainIVideoCardView(oldPlayerView);
            if(videoCardView != null){
                videoCardView.replaceVideoView(newPlayerView);
            }

             // 替换播放器视图
            ViewGroup.LayoutParams params = oldPlayerView.getLayoutParams();
            parent.removeView(oldPlayerView);
            parent.addView(newPlayerView, params);
        }
    }

    /**
     * 替换视图播放状态监听 ListCardViewHolder
     * @param oldPlayerView
     * @param newPlayerView
     */
    private static void replacePlayStateListener(AHVideoBizView oldPlayerView, AHVideoBizView newPlayerView){
        // Both listeners are read up front because the swap below changes what each view returns.
        if(oldPlayerView != null && newPlayerView != null){
            // a.先要控制播放状态
            IPlayStateListener newPlayStateListener = newPlayerView.getAHVideoPlayBizStateListener();;
            IPlayStateListener oldPlayStateListener = oldPlayerView.getAHVideoPlayBizStateListener();;
            // A view is stopped through its own listener's onStop only if isPlaying reports it as
            // playing.
            if(oldPlayStateListener != null && isPlaying(oldPlayerView)){
                // 停止播放，否则会影响状态的替换
                oldPlayStateListener.onStop();
            }

            if(newPlayStateListener != null && isPlaying(newPlayerView)){
                newPlayStateListener.onStop();
            }

            // Progress listeners already on the new view are all dropped before it takes over the
            // old view's play state listener.
            newPlayerView.unregisterProgressChangeListenerAll();

            // b.更换播放器内的监听，再次改善后，监听器继续由播放器内部替换维护
            //两个view如果各自注册了播放状态监听器
            //（A视图， 左侧列表，有数据）
            //（B视图，单例列表，有数据）
            //如果要把A视图转为全屏状态，那么A视图的ListCardViewHolder状态要放弃；全屏状态将使用B视图的；但要注意全屏状态的正确拷贝
            //同时B视图的状态，要被放弃
            //（B视图，空壳数据待定）
            //如果要B视图中的状态，拷贝到A视图的状态中去
            if(oldPlayStateListener instanceof PlayStateObservable){
                //此时B需要深拷贝一个空壳
                newPlayerView.replaceAHVideoPlayBizStateListener((PlayStateObservable) oldPlayStateListener);
                // The new view has just taken the old view's PlayStateObservable; the old view
                // gets the new view's observable back, so the two trade, or a fresh empty
                // PlayStateObservable when the new view's listener is null or of another type.
                if(newPlayStateListener instanceof PlayStateObservable){
                    oldPlayerView.replaceAHVideoPlayBizStateListener((PlayStateObservable) newPlayStateListener);
                }else{
                    oldPlayerView.replaceAHVideoPlayBizStateListener(new PlayStateObservable());
                }
            }else{
                // 右侧列表只需要注册页面的播出状态监听器即可
                newPlayerView.registerPlayBizStateListener(oldPlayStateListener);
                // 清空老的播放状态，新的播放状态接管
                oldPlayerView.unregisterProgressChangeListener(oldPlayStateListener);
            }
        }
    }

    /**
     * 从View中获取IVideoCardView
     * @param view
     * @return
     */
    private static IVideoCardView tryObtainIVideoCardView(View view) {
        // Recurses up the parent chain and returns the first ancestor that implements
        // IVideoCardView. It returns null when the view is detached, or when the chain reaches a
        // parent that is not a View without finding one.
        IVideoCardView IVideoCardView = null;
        if(view != null && view.getParent() != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof IVideoCardView) {
                IVideoCardView = (IVideoCardView) parent;
            } else if(parent instanceof View){
                IVideoCardView = tryObtainIVideoCardView((View) parent);
            }
        }
        return IVideoCardView;
    }

    /**
     * 更新AHVideoBizView的Context;一般用在发了切换全屏/半屏
     *
     * @param videoBizView
     * @param context
     */
    public static void updateContext(AHVideoBizView videoBizView, Context context) {
        // Both arguments are required. The screen is kept on again only for an Activity host and
        // only in UI state 2 or 1, the same two states isPlaying checks.
        if (videoBizView != null && context != null) {
            videoBizView.setHostContext(context);
            // 重新设置播放过程中，屏幕常亮
            if (context instanceof Activity &&
                    (videoBizView.getCurrentUIState() == 2 ||
                            videoBizView.getCurrentUIState() == 1)) {
                videoBizView.keepScreenOn((Activity) context, true);
            }
        }
    }

    /**
     * 清理IVideoStateView的parent
     *
     * @param videoStateView
     */
    private static void clearIVideoStateView(IVideoStateView videoStateView) {
        // The parent is cast to ViewGroup; a state view with no parent is left as it is.
        if (videoStateView != null && videoStateView.getView().getParent() != null) {
            ViewGroup viewGroup = (ViewGroup) videoStateView.getView().getParent();
            viewGroup.removeView(videoStateView.getView());
        }
    }

    /**
     * 把视频播放上下文中的视频View替换到当前Card中
     *
     * @param holder
     * @param entity
     * @return
     */
    public static boolean tryConvertVideoView(IVideoCardView holder, BaseNewsEntity entity) {
        // The article player is tried first; the singleton player is used only when there is none
        // and the entity is a UVideoEntity.
        AHVideoBizView luckyView = ArticlePlayManager.getInstance().getVideoView();
        if(luckyView == null && entity instanceof UVideoEntity){
            //App首页视频单例, 借用原来的视频数据Entity；之前还缺列表原始数据在加一个抽象层
            luckyView = SinglePlayManage.getInstance().getSingleAHVideoBizView();
        }

        boolean result = false;
        result = tryConvertVideoView(holder, luckyView, entity);
        // singlePlay is called only when the player was actually moved into the card; a card that
        // already holds it returns false and skips this.
        if (result) {
            // 把和luckyView匹配的数据放到luckyView
            ArticlePlayManager.getInstance().singlePlay(luckyView, entity, 0);
        }
        return result;
    }

    /**
     * 把视频播放上下文中的视频View替换到当前Card中
     *
     * @param holder
     * @param entity
     * @return
     */
    public static boolean tryConvertVideoView(IVideoCardView holder, AbsArticleCardEntity entity) {
        AHVideoBizView luckyView = ArticlePlayManager.getInstance().getVideoView();
        // Unlike the BaseNewsEntity overload, any entity type falls back to the singleton player
        // here.
        if(luckyView == null ){
            //App首页视频单例, 借用原来的视频数据Entity；之前还缺列表原始数据在加一个抽象层
            luckyView = SinglePlayManage.getInstance().getSingleAHVideoBizView();
        }

        boolean result = false;
        result = tryConvertVideoView(holder, luckyView, entity);
        if (result) {
            // 把和luckyView匹配的数据放到luckyView
            ArticlePlayManager.getInstance().singlePlay(luckyView, entity, 0);
        }
        return result;
    }

    /**
     * 把视频播放上下文中的视频View替换到当前Card中
     * @param holder
     * @param videoBizView
     * @param entity
     * @return
     */
    private static boolean tryConvertVideoView(IVideoCardView holder, AHVideoBizView videoBizView, BaseNewsEntity entity) {
        // There are three outcomes. If the card already holds this player, the flag is lowered and
        // false is returned. If the player's media vid matches the entity, the player is moved in,
        // the flag is lowered and true is returned. Anything else, including null arguments or an
        // empty vid, returns false and leaves the flag unchanged.
        if (holder != null && videoBizView != null && entity != null) {
            if (videoBizView == holder.getVideoView()) {
                isContinuedToList = false;
            }else if(isEqualData(obtainVid(entity), videoBizView.getContentMediaInfo())) {
                // 播放器是挂靠到列表内的
                if(videoBizView.getReserveLayout() != null){
                    // The reserve layout's children are cleared and the player detached from its
                    // current parent before replacePlayerView adds it to the card's parent, since
                    // a view can be attached in only one place.
                    videoBizView.getReserveLayout().removeAllViews();
                }
                ViewParent parent = videoBizView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoBizView);
                }
                // The player takes the host context of the card's own player, which
                // replacePlayerView then swaps out for it.
                updateContext(videoBizView, holder.getVideoView().getHostContext());
                replacePlayerView(holder.getVideoView(), videoBizView);

                isContinuedToList = false;
                return true;
            }
        }
        return false;
    }

    /**
     * 把视频播放上下文中的视频View替换到当前Card中
     * @param holder
     * @param videoBizView
     * @param entity
     * @return
     */
    private static boolean tryConvertVideoView(IVideoCardView holder, AHVideoBizView videoBizView, AbsArticleCardEntity entity) {
        // Same three outcomes as the BaseNewsEntity version; obtainVid resolves to the
        // AbsArticleCardEntity overload, so only a CardEntity can match.
        if (holder != null && videoBizView != null && entity != null) {
            if (videoBizView == holder.getVideoView()) {
                isContinuedToList = false;
            }else if(isEqualData(obtainVid(entity), videoBizView.getContentMediaInfo())) {
                // 播放器是挂靠到列表内的
                if(videoBizView.getReserveLayout() != null){
                    videoBizView.getReserveLayout().removeAllViews();
                }
                ViewParent parent = videoBizView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(videoBizView);
                }
                updateContext(videoBizView, holder.getVideoView().getHostContext());
                replacePlayerView(holder.getVideoView(), videoBizView);

                isContinuedToList = false;
                return true;
            }
        }
        return false;
    }

    /**
     * 得到vid
     *
     * @param entity
     * @return
     */
    public static String obtainVid(BaseNewsEntity entity) {
        // Only VideoEntity and UVideoEntity carry a vid here; null and every other type give an
        // empty string, which isEqualData never matches.
        if (entity == null) {
            return "";
        } else {
            if (entity instanceof VideoEntity) {
                VideoEntity entity1 = (VideoEntity) entity;
                return entity1.vid;
            } else if (entity instanceof UVideoEntity) {
                UVideoEntity entity1 = (UVideoEntity) entity;
                return entity1.vid;
            }
        }
        return "";
    }

    /**
     * 得到vid
     *
     * @param entity
     * @return
     */
    public static String obtainVid(CardEntity entity) {
        if (entity == null) {
            return "";
        } else {
            // data is cast to CommonCardData, so a CardEntity holding another data type throws
            // ClassCastException; missing data or cardinfo gives an empty string.
            if(entity.data!=null&&((CommonCardData) entity.data).cardinfo!=null) {
                return ((CommonCardData) entity.data).cardinfo.videoid;
            }
        }
        return "";
    }

    /**
     * 得到videoUrl
     *
     * @param entity
     * @return
     */
    public static String obtainVideoUrl(BaseNewsEntity entity) {
        if (entity == null) {
            return "";
        } else {
            // Only SmallVideoEntity yields a URL; isContinuedToList(entity) compares this kind of
            // URL with the player's current VideoInfo.
            if (entity instanceof SmallVideoEntity) {
                SmallVideoEntity entity1 = (SmallVideoEntity) entity;
                return entity1.videourl;
            }
        }
        return "";
    }


    /**
     * 得到videoUrl
     *
     * @param entity
     * @return
     */
    public static String obtainVideoUrl(AbsArticleCardEntity entity) {
        if (entity == null) {
            return "";
        } else {
            // Reads the URL from the cardinfo of a CardEntity; other types and null give an empty
            // string.
            if (entity instanceof CardEntity) {
                CardEntity entity1 = (CardEntity) entity;
                return ((CommonCardData) entity1.data).cardinfo.videourl;
            }
        }
        return "";
    }

    public static String obtainVid(AHVideoBizView videoBizView) {
        MediaInfo mediaInfo = null;
        if(videoBizView != null){
            mediaInfo = videoBizView.getContentMediaInfo();
        }
        // An empty string stands for no view or no content media info.
        return mediaInfo != null?mediaInfo.mVId:"";
    }

    public static String obtainVid(AbsArticleCardEntity videoBizView) {
        // Only a CardEntity yields a vid here, built by string concatenation from cardinfo.
        if(videoBizView instanceof CardEntity){
            return "" + ((CommonCardData) ((CardEntity) videoBizView).data).cardinfo.videoid;
        }
        return "";
    }

    /**
     * 是否有视频切换通知
     *
     * @return
     */
    public static boolean isContinuedToList() {
        // Reads the shared flag only, without checking any entity.
        return isContinuedToList;
    }

    /**
     * 是否有视频切换通知
     *
     * @return
     */
    public static boolean isContinuedToList(BaseNewsEntity entity) {
        // A SmallVideoEntity is checked even while the flag is down, and a null entity always
        // gives false. The singleton player is consulted only for a UVideoEntity when no article
        // player exists.
        if ((isContinuedToList || (entity instanceof SmallVideoEntity)) && entity != null) {
            //3 当前的情况获取，视频播放视图，判断当前的vid是否和luckyView的vid一样
            AHVideoBizView luckyView = ArticlePlayManager.getInstance().getVideoView();
            if(luckyView == null && entity instanceof UVideoEntity){
                //App首页视频单例, 借用原来的视频数据Entity；之前还缺列表原始数据在加一个抽象层
                luckyView = SinglePlayManage.getInstance().getSingleAHVideoBizView();
            }

            if (luckyView != null) {
                // A SmallVideoEntity is matched by URL against the current VideoInfo, and any
                // other entity by vid against the content media info. For example, vid "abc"
                // against mVId "abc" gives true.
                if(entity instanceof SmallVideoEntity){
                    String vurl = ((SmallVideoEntity) entity).videourl;
                    return isEqualData(vurl, luckyView.getCurrentVideoInfo());
                }else {
                    String vid = obtainVid(entity);
                    return isEqualData(vid, luckyView.getContentMediaInfo());
                }
            }
        }
        return false;

    }

    /**
     * 设置文章继续播放标识
     */
    public static void setContinuedToList(boolean isContinuedToList) {
        ContinuedPlayUtils.isContinuedToList = isContinuedToList;
    }

    /**
     * 是否可以恢复播放
     *
     * @param entity
     * @return
     */
    public static boolean isCanContinuedPlay(BaseNewsEntity entity) {
        // Only the article player is checked, never the singleton; an entity without a vid returns
        // false at once.
        String vid = obtainVid(entity);
        if (!TextUtils.isEmpty(vid)) {
            AHVideoBizView ahVideoBizView = ArticlePlayManager.getInstance().getVideoView();
            if (ahVideoBizView != null) {
                int uiState = ahVideoBizView.getCurrentUIState();
                // 初始状态(0)和出错状态(-1)不恢复播放
                if (0 != uiState && -1 != uiState) {
                    MediaInfo info = ahVideoBizView.getContentMediaInfo();
                    if (info != null && vid.equals(info.mVId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 是否可以自动播放
     *
     * @param context
     * @return
     */
    public static boolean isAutoPlay(Context context) {
        // Returns true for any non-null context; no setting is read.
        return context != null;
    }

    /**
     * 是否在播放中
     *
     * @param videoBizView
     * @return
     */
    public static boolean isPlaying(AHVideoBizView videoBizView) {
        if (videoBizView != null) {
            int uiState = videoBizView.getCurrentUIState();
            // Playing means isPlay() in UI state 2, or a progress bar value above zero in UI state
            // 1; every other state gives false.
            if ((videoBizView.isPlay() && uiState == 2)
                    || (videoBizView.getProgressBarProgress() > 0 && uiState == 1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放是否结束
     *
     * @param videoBizView
     * @return
     */
    public static boolean isCompleted(AHVideoBizView videoBizView) {
        if (videoBizView != null) {
            int uiState = videoBizView.getCurrentUIState();
            // Only UI state 4 counts here; a null view gives false.
            if (uiState == 4) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放是否出错
     *
     * @param videoBizView
     * @return
     */
    public static boolean isError(AHVideoBizView videoBizView) {
        if (videoBizView != null) {
            int uiState = videoBizView.getCurrentUIState();
            // Only UI state -1 counts here; a null view gives false.
            if (uiState == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断vid是否相等
     *
     * @param vid
     * @param mediaInfo
     * @return
     */
    public static boolean isEqualData(String vid, MediaInfo mediaInfo) {
        boolean result = false;
        // An empty or null vid never matches, so two items that both lack a vid are not treated as
        // the same video; the comparison is case sensitive.
        if (!TextUtils.isEmpty(vid) && mediaInfo != null) {
            String cardVid = mediaInfo.mVId;
            result = vid.equals(cardVid);
        }
        return result;
    }

    /**
     * 判断videoUrl是相等
     *
     * @param videoUrl
     * @param videoInfo
     * @return
     */
    public static boolean isEqualData(String videoUrl, VideoInfo videoInfo) {
        boolean result = false;
        // Same rules as the vid check, compared against the playurl of the current VideoInfo.
        if (!TextUtils.isEmpty(videoUrl) && videoInfo != null) {
            String curVideoUrl = videoInfo.getPlayurl();
            result = videoUrl.equals(curVideoUrl);
        }
        return result;
    }

    /**
     * Returns the text before the first comma, for example "12,34" gives "12" and "7" gives "7".
     * Null or empty input gives an empty string, and so does input that starts with a comma.
     */
    public static String obtainFirstSeriesId(String seriesids) {
        String seriesId = "";
        if(!TextUtils.isEmpty(seriesids)){
            if (seriesids.contains(",")) {
                seriesId = seriesids.substring(0, seriesids.indexOf(","));
            } else {
                seriesId = seriesids;
            }
        }
        return seriesId;
    }


}
