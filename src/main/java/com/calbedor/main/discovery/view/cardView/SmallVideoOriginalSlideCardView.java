/*
 * Shows a feed card holding a horizontal row of small videos, where the first item can be an
 * inline, muted, looping player and the last item is always a "more" entry. getViewHolder builds
 * the card holder once, which wires the RecyclerView, its adapter, a spacing decoration and a
 * scroll listener. bindData hands the entity to the adapter, whose getItemViewType picks the play,
 * thumbnail or more layout for each position. Creating the play holder stores its player, cover
 * frame and player container in fields of the outer card, and renderPlayVideo configures that
 * player through processSmallVideo and setAhVideoBizVIew. Scrolling then calls startPlay or
 * stopPlay depending on whether the player is visible, while curCardEntity and curPointElement let
 * those methods rebuild the player data if it has lost its play url.
 */
package com.calbedor.main.discovery.view.cardView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.FeedItem;
import com.calbedor.main.discovery.video.PlayListController;
import com.calbedor.main.discovery.video.VideoPreloadUtils;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.main.discovery.video.view.MuteVideoCompleteView;
import com.calbedor.main.discovery.video.view.MuteVideoInitialView;
import com.calbedor.main.discovery.video.view.MuteVideoLoadingNewView;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.ICardViewHolder_V2;
import com.calbedor.mainlib.business.view.videoplayer.callback.AbsShowVideo234GAlertCallback;
import com.calbedor.mainlib.business.view.videoplayer.listener.AbstractPlayStateListener;
import com.calbedor.mainlib.business.view.videoplayer.model.AHVideoViewSetting;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoBizViewData;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.AHVideoBizViewFather;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * 小视频卡片(增加第一个为视频的布局)
 *
 */
public class SmallVideoOriginalSlideCardView extends BaseCardView implements ICardViewHolder_V2<SmallVideoOriginalSlideCardView.SmallVideoSlideCardViewHolder> {
    /**
     * Static, so one listener is shared by every instance of this card. Each call to
     * setOnSlideItemClickListener replaces it for all of them.
     */
    private static OnSlideItemClickListener onSlideItemClickListener;
    /**
     * Assigned by the card view holder's constructor, which looks it up inside this card's own
     * view tree.
     */
    private RecyclerView vSmallVIdeoList;

    private SmallVideoSlideAdapter mSmallVideoAdapter;

    /**
     * Cover layout over the player, found in the play item's layout. startPlay hides it and
     * stopPlay shows it again, so the thumbnail shows whenever the video is not running.
     */
    public FrameLayout vFramlayout;
    /**
     * Holds the player view. processSmallVideo swaps its first child when the player has been
     * moved to a different parent.
     */
    public AHVideoBizViewFather vAhvideobizviewfather;
    /**
     * 小视频播放View
     **/
    private AHVideoBizView mAhVideoBizView;
    /**
     * 播放的元素
     **/
    private SmallVideoEntity curPointElement;
    /**
     * The entity last shown in the play item. Together with curPointElement it lets startPlay and
     * the card click re-run setAhVideoBizVIew when the player no longer has a play url.
     */
    private BaseNewsEntity curCardEntity;
    /**
     * 播放controller
     **/
    private PlayListController mPlayController;
    //这里注意 newsPositions在notifyadapter数据就要清空！！
    public static List<JSONArray> newsPositions = new ArrayList<>();

    /**
     * Writes the static field, so the new listener applies to every card instance, including ones
     * that already exist; passing null clears it.
     */
    public static void setOnSlideItemClickListener(OnSlideItemClickListener onSlideItemClickListener) {
        SmallVideoOriginalSlideCardView.onSlideItemClickListener = onSlideItemClickListener;
    }

    public SmallVideoOriginalSlideCardView(Context context) {
        super(context);

        if (checkExposureReporter()) {
        }
        // newsPositions is static, so creating any card empties the list shared by all cards.
        newsPositions.clear();
    }

    public void initHeaderView(ViewGroup headerView) {

    }

    public void initBodyView(ViewGroup bodyView) {
        // The holder is later built with this card as its itemView, and it finds tv_title,
        // tv_more, slide_more_title and rv_small_video_slide by id, so this layout must already be
        // inflated into the card when that happens.
        inflate(getContext(), R.layout.small_video_slide_card_layout, bodyView);
    }

    public void initFooterView(ViewGroup footerView) {
        inflate(getContext(), R.layout.space_line, footerView);
    }

    @Override
    public SmallVideoSlideCardViewHolder getViewHolder() {
        // The holder is cached in a view tag, so the RecyclerView setup, adapter and listeners are
        // created only once per card; every later call returns the same holder.
        SmallVideoSlideCardViewHolder cardViewHolder = (SmallVideoSlideCardViewHolder) getTag(R.id.view_holder_key);
        if (cardViewHolder == null) {
            cardViewHolder = new SmallVideoSlideCardViewHolder(this);
            setTag(R.id.view_holder_key, cardViewHolder);
        }
        return cardViewHolder;
    }

    /**
     * 处理顶部视频播放
     */
    private void processSmallVideo(SmallVideoPlayViewHolder holder, BaseNewsEntity entity) {
        // Only element 0 is used. The list must be non-null and non-empty and its first element
        // non-null; anything else skips the whole method.
        List<SmallVideoEntity> smallVideoEntityList = entity.smallVideoEntityList;
        if (smallVideoEntityList != null && smallVideoEntityList.get(0) != null) {
            //mAhVideoBizView已不在容器中时，重新创建一个放回容器
            if (mAhVideoBizView != null && mAhVideoBizView.getParent() != null && mAhVideoBizView.getParent() != vAhvideobizviewfather) {
                ((ViewGroup) mAhVideoBizView.getParent()).removeView(mAhVideoBizView);
                // When the player is attached to a parent other than its container, it is detached
                // from there and replaced by a new AHVideoBizView. The new view takes the
                // container's child at index 0, so the play item shows a player again.
                mAhVideoBizView = null;
                mAhVideoBizView = new AHVideoBizView(getContext());
                vAhvideobizviewfather.removeView(vAhvideobizviewfather.getChildAt(0));
                vAhvideobizviewfather.addView(mAhVideoBizView);
            }
            // The manager's current video view is cleared before this player is rebound with new
            // data.
            ArticlePlayManager.getInstance().clearVideoView(true,0);
            SmallVideoEntity smallVideo = entity.smallVideoEntityList.get(0);
            if (smallVideo != null) {
                // Each text or image is set only when its value is non-empty, so an empty field
                // keeps whatever the recycled holder showed before.
                if (!TextUtils.isEmpty(smallVideo.headimg)) {
                    holder.vHeader.setPictureUrl(smallVideo.headimg);
                }
                if (!TextUtils.isEmpty(smallVideo.username)) {
                    holder.vName.setText(smallVideo.username);
                }
                if (!TextUtils.isEmpty(smallVideo.playcount)) {
                    holder.vPlayCount.setText(smallVideo.playcount);
                }
                if (!TextUtils.isEmpty(smallVideo.title)) {
                    holder.vTitle.setText(smallVideo.title);
                }
                DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 4);
                holder.vThumb.setPictureUrl(smallVideo.imgurl);
            }
            if (vFramlayout != null) {
                vFramlayout.setVisibility(View.VISIBLE);
            }
            // The two fields are stored before the player is configured, so startPlay and the card
            // click can later rebuild the same player data from them.
            curPointElement = smallVideo;
            curCardEntity = entity;
            setAhVideoBizVIew(mAhVideoBizView, entity, smallVideo);
        }
    }

    /**
     * Resets the player, hides its controls, plays muted and intercepts touches, and suppresses
     * the mobile-network alert. It installs the custom complete, loading and initial layouts once,
     * then loads a single-copy video built from smallVideo.videourl with smallVideo.imgurl as the
     * first frame and thumbnail.
     */
    private void setAhVideoBizVIew(AHVideoBizView ahVideoBizView, BaseNewsEntity entity, SmallVideoEntity smallVideo) {
        ahVideoBizView.resetVideoView();
        //手动设置不需要展示的部分
        ahVideoBizView.initVideoViewSetting(new AHVideoViewSetting()
                .setIsShowCenterStartButton(false)//设置初始准备状态下，中心开始按钮不展示；
                .setIsShowTitleText(false)//设置不展示左上角标题文案
                .setIsShowBottomContainer(false)//设置不展示播放区子控件容器，此容器包含了开始和暂停按钮、进度条按钮和播放进度文案；
                .setIsShowAlongProgressBar(false)//设置不展示沿边进度条；
                .setIsShowBottomPlayButton(false)//设置底部播放按钮
                .setIsShowVideoDefinitionView(false)//设置不展示清晰度
                .setIsFastForwardAndRewind(false)//设置不快进和快退
                .setIsShowCenterStartButton(false)//设置不展示中心黑色开始按钮
                .setIsShowAlongProgressBar(false)//设置不沿边进度条（单独设置，可以去掉沿边进度条，但是不影响进度条文案的展示）
        );
        ahVideoBizView.setQuietPlayMode(true);//静音播放模式
        ahVideoBizView.setInterceptTouchEvent(true);//out view触摸拦截事件
        ahVideoBizView.setShowVideo234GAlertCallback(new AbsShowVideo234GAlertCallback() {//在移动网络播放时，是否拦截弹出提示面板配置
            @Override
            public boolean onInterceptAlert() {
                return true;//拦截掉即可
            }
        });

        // The custom layouts are installed only while the complete layout is not yet a
        // MuteVideoCompleteView, so rebinding the same player reuses the layouts set the first
        // time.
        IVideoCompleteView completeView = ahVideoBizView.getCompleteLayout();
        if (completeView == null || !(completeView instanceof MuteVideoCompleteView)) {
            // Any exception while building these views is swallowed. The layouts set before the
            // failing step stay in place, and the ones after it keep their previous values.
            try {
                Context context = ahVideoBizView.getHostContext();
                //使用自定义布局
                ahVideoBizView.setCompleteLayout(new MuteVideoCompleteView(context));

                MuteVideoLoadingNewView loadingView = new MuteVideoLoadingNewView(context);
                if (loadingView.getProgressBar() != null) {
                    loadingView.getProgressBar().setVisibility(View.GONE);
                }
                if (loadingView.getvMaskLayer() != null) {
                    loadingView.getvMaskLayer().setBackground(null);
                }
                if (loadingView.getvThumb() != null) {
                    loadingView.getvThumb().setBackground(null);
                }
                loadingView.bufferLoadingStyle();
                ahVideoBizView.setLoadingLayout(loadingView);
                MuteVideoInitialView initView = new MuteVideoInitialView(context);
                initView.getThumbImageView().setBackground(null);
                initView.getPlayButtonView().setVisibility(View.GONE);
                ahVideoBizView.setInitialLayout(initView);
            } catch (Exception e) {

            }
        }
        // With looping on, the muted video keeps replaying while visible and never shows the
        // complete layout through a normal end.
        ahVideoBizView.setLoopPlay(true);//设置循环播放
        VideoBizViewData videoViewData = new VideoBizViewData();//播放信息
        // The copies list holds exactly one entry. Its id is derived from the play url by
        // VideoPreloadUtils.generateVideoId, and its play url is the video url itself.
        final VideoInfo videoInfo = new VideoInfo();
        videoInfo.setPlayurl(smallVideo.videourl);
        videoInfo.setId(VideoPreloadUtils.generateVideoId(smallVideo.videourl));
        ArrayList<VideoInfo> copies = new ArrayList<>();
        copies.add(videoInfo);
        videoViewData.setCopieslist(copies);
        // The same imgurl serves as both first frame and thumbnail, and the ImageInfo comes from
        // the card entity rather than from the video.
        ImageInfo thumbImages = NewsEntityFactory.getImageInfo(entity);
        ahVideoBizView.setFirstFrame(smallVideo.imgurl, thumbImages);
        ahVideoBizView.setThumbImageUrl(smallVideo.imgurl, thumbImages);
        ahVideoBizView.initVideoViewData(videoViewData, thumbImages, true);
        // curPointElement is updated here as well, so every caller, including startPlay, leaves it
        // pointing at the video just loaded.
        curPointElement = smallVideo;
    }


    private AbstractPlayStateListener generatePlayStateListener(AHVideoBizView videoView, CardEntity cardEntity) {
        // pageType and pvType are fixed at 256, so the switch always takes its single case. The
        // returned listener is non-intelligent, with page type 256 and pvtype 256.
        FirstVideoPlayNewStateListener listener = new FirstVideoPlayNewStateListener(videoView, cardEntity);
        int pageType = 256;
        int pvType = 256;
        switch (pageType) {
            case 256:
                listener.setIntelligent(false);
                listener.setPageType(pageType);
                break;
        }
        listener.setPvtype(pvType);
        return listener;
    }

    /**
     * holder 布局
     */
    public class SmallVideoSlideCardViewHolder extends ArticleBaseCardViewHolder {
        /**
         * Header title of the card; it is hidden when the entity has no title.
         */
        private TextView vTitle;
        /**
         * Button text from btntitle; it is hidden when that text is empty.
         */
        private TextView vMore;
        private RelativeLayout vMoreTitle;
        /**
         * The entity last accepted by bindData. bindData compares against it by reference to
         * choose between a plain refresh and a full rebind.
         */
        private BaseNewsEntity articleCardEntity;

        @TargetApi(Build.VERSION_CODES.M)
        SmallVideoSlideCardViewHolder(View itemView) {
            super(itemView);
            vTitle = (TextView) itemView.findViewById(R.id.tv_title);
            vMore = (TextView) itemView.findViewById(R.id.tv_more);
            vMoreTitle = (RelativeLayout) itemView.findViewById(R.id.slide_more_title);
            vSmallVIdeoList = (RecyclerView) itemView.findViewById(R.id.rv_small_video_slide);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // Spacing: 20dp before the first item, 3dp before each later item, and 20dp after the
            // last one. For example, three videos make four items; position 0 gets left 20,
            // positions 1 to 3 get left 3, and position 3, the "more" item, also gets right 20.
            vSmallVIdeoList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    if (parent.getChildLayoutPosition(view) == 0) {
                        outRect.left = com.calbedor.commontools.android.ScreenUtils.dpToPxInt(mContext, 20);
                    }
                    if (parent.getChildLayoutPosition(view) != 0) {
                        outRect.left = com.calbedor.commontools.android.ScreenUtils.dpToPxInt(mContext, 3);
                    }
                    // Each decoration pass reads the adapter's current count, so after setData
                    // changes the list size the trailing 20dp moves to the new last item.
                    if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = com.calbedor.commontools.android.ScreenUtils.dpToPxInt(mContext, 20);
                    }
                }
            });
            vSmallVIdeoList.setLayoutManager(linearLayoutManager);
            mSmallVideoAdapter = new SmallVideoSlideAdapter();
            vSmallVIdeoList.setAdapter(mSmallVideoAdapter);

            // A click anywhere on the card opens the entity's btnscheme. Before that, the player
            // is rebuilt from the cached entity and element if it has lost its play url, so it is
            // ready when the card is shown again.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // articleCardEntity is set only by bindData, so a click before the first bind
                    // finds a null entity and does nothing.
                    if (articleCardEntity != null && !TextUtils.isEmpty(articleCardEntity.btnscheme)) {
                        if (curCardEntity != null && curPointElement != null) {
                            if (mAhVideoBizView.getCurrentVideoInfo() == null || TextUtils.isEmpty(mAhVideoBizView.getCurrentVideoInfo().getPlayurl())) {
                                setAhVideoBizVIew(mAhVideoBizView, curCardEntity, curPointElement);
                            }
                        }
                        SchemaUtil.startActivity(getContext(), articleCardEntity.btnscheme);
                    }
                }
            });
            // On every scroll step, visibility of the player is checked, starting it when
            // isVisibleLocal reports it visible and resetting it otherwise. setOnScrollListener
            // replaces any previously set scroll listener.
            vSmallVIdeoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (mAhVideoBizView != null) {
                        if (isVisibleLocal(mAhVideoBizView)) {
                            startPlay();
                        } else {
                            stopPlay();
                        }
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (checkExposureReporter() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    }
                }
            });

        }

        /**
         * The same entity reference only refreshes the adapter. A different entity with a non-null
         * video list updates the header texts, gives the adapter new data and scrolls back to the
         * start. A null entity or null list changes nothing, so the previous content stays.
         */
        public void bindData(BaseNewsEntity baseCardEntity) {
            if (vSmallVIdeoList != null && (this.articleCardEntity == baseCardEntity) && mSmallVideoAdapter != null) {
                mSmallVideoAdapter.notifyDataSetChanged();
                // Both branches empty the shared static newsPositions list, so each bind discards
                // positions collected for any card.
                if (newsPositions != null) {
                    newsPositions.clear();
                }
                if (checkExposureReporter()) {
                }
            } else {
                if (baseCardEntity != null && baseCardEntity.smallVideoEntityList != null) {
                    this.articleCardEntity = baseCardEntity;
                    if (!TextUtils.isEmpty(baseCardEntity.title)) {
                        vTitle.setText(baseCardEntity.title);
                        vTitle.setVisibility(View.VISIBLE);
                    } else {
                        vTitle.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(baseCardEntity.btntitle)) {
                        vMore.setText(baseCardEntity.btntitle);
                        vMore.setVisibility(View.VISIBLE);
                    } else {
                        vMore.setVisibility(View.GONE);
                    }
                    mSmallVideoAdapter.setData(baseCardEntity);
                    // Scrolling to 0 keeps a reused card from keeping the horizontal offset left
                    // over from the entity it showed before.
                    vSmallVIdeoList.scrollToPosition(0);
                    if (newsPositions != null) {
                        newsPositions.clear();
                    }
                    if (checkExposureReporter()) {
                    }
                }
            }

        }

    }

    /**
     * Adapter for the row. Item count is the video count plus one. The last position is always
     * "more", and position 0 is the inline player when the first video has a video url; every
     * other position is a thumbnail item.
     */
    public class SmallVideoSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type ids used by getItemViewType and onCreateViewHolder; the two methods must use
         * the same three values.
         */
        private int TYPE_PLAY = 0;
        private int TYPE_ITEMS = 1;
        private int TYPE_MORE = 2;
        /**
         * A copy of the entity's list taken by setData, so later changes to the entity's list are
         * not seen until setData runs again.
         */
        private List<SmallVideoEntity> pointElementList = new ArrayList<>();
        private BaseNewsEntity articleCardEntity;
        private String sourceUrl;

        /**
         * A null entity is ignored. A null video list leaves pointElementList empty, so the row
         * then has a single item, the "more" entry.
         */
        public void setData(BaseNewsEntity baseNewsEntity) {
            if (baseNewsEntity != null) {
                articleCardEntity = baseNewsEntity;
                pointElementList.clear();
                if (baseNewsEntity.smallVideoEntityList != null) {
                    pointElementList.addAll(baseNewsEntity.smallVideoEntityList);
                }
                notifyDataSetChanged();
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //创建不同的ViewHolder
            View inflate;
            // Any viewType other than the three constants leaves this null. getItemViewType only
            // ever returns those three.
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == TYPE_ITEMS) {
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_slide_card_recycler_item, parent, false);
                viewHolder = new SmallVideoItemViewHolder(inflate);
            } else if (viewType == TYPE_MORE) {
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_slide_card_more, parent, false);
                viewHolder = new SmallVideoMoreViewHolder(inflate);
            } else if (viewType == TYPE_PLAY) {
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_slide_card_play, parent, false);
                viewHolder = new SmallVideoPlayViewHolder(inflate);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //对不同的ViewHolder进行数据绑定
            if (getItemViewType(position) == TYPE_MORE) {
                renderMoreTips((SmallVideoMoreViewHolder) holder, articleCardEntity);
            } else if (getItemViewType(position) == TYPE_ITEMS) {
                // Position p shows element p. When position 0 is the play item, element 0 is shown
                // by the player and thumbnails start at element 1. The "more" position equals the
                // list size and never reaches this branch.
                if (position >= 0 && position < pointElementList.size()) {
                    renderSmallVideo((SmallVideoItemViewHolder) holder, pointElementList.get(position), position);
                }
            } else if (getItemViewType(position) == TYPE_PLAY) {
                renderPlayVideo((SmallVideoPlayViewHolder) holder, articleCardEntity);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The "more" check runs first, so with an empty list position 0 is MORE and the
            // first-element lookup below is never reached. For example, with three videos whose
            // first has a videourl, the types are PLAY, ITEMS, ITEMS, MORE; without that url they
            // are ITEMS, ITEMS, ITEMS, MORE.
            if (position == getItemCount() - 1) {
                return TYPE_MORE;
            } else if (position == 0
                    && articleCardEntity != null) {
                // smallVideoEntityList.get(0) here needs a non-empty list; it is reached only when
                // the list has at least one element, because with an empty list position 0 is
                // already the last position.
                if (articleCardEntity != null
                        && articleCardEntity.smallVideoEntityList != null
                        && articleCardEntity.smallVideoEntityList.get(0) != null
                        && !TextUtils.isEmpty(articleCardEntity.smallVideoEntityList.get(0).videourl)) {
                    return TYPE_PLAY;
                }
            }
            return TYPE_ITEMS;
        }

        /**
         * 播放视频
         */
        private void renderPlayVideo(SmallVideoPlayViewHolder holder, final BaseNewsEntity entity) {
            // Rebinds the shared player through processSmallVideo, then makes a tap on the play
            // item open the video's own scheme instead of the card's btnscheme.
            if (holder != null && (entity != null) && (entity.smallVideoEntityList != null) && entity.smallVideoEntityList.get(0) != null) {
                processSmallVideo(holder, entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmallVideoEntity smallVideo = entity.smallVideoEntityList.get(0);
                        // When a play controller is set and the player is showing the same url in
                        // a UI state other than 0, the controller is told to continue playback,
                        // before the detail page opens.
                        if (mPlayController != null && mAhVideoBizView != null && (mAhVideoBizView.getCurrentUIState() != 0) && ContinuedPlayUtils.isEqualData(smallVideo.videourl,mAhVideoBizView.getCurrentVideoInfo()))  {
                            mPlayController.setContinuedPlay(true);
                        }
                        if (!TextUtils.isEmpty(smallVideo.imgurl)) {
                        }
                        if (!TextUtils.isEmpty(smallVideo.videoScheme)) {
                            // Width and height are appended as query parameters, with 0 replaced
                            // by -1. For example, width 720 and height 0 give videoScheme +
                            // "&width=720&height=-1".
                            StringBuffer buffer = new StringBuffer();
                            buffer.append(smallVideo.videoScheme)
                                    .append("&width=").append(smallVideo.width != 0 ? smallVideo.width : -1)
                                    .append("&height=").append(smallVideo.height != 0 ? smallVideo.height : -1);
                            SchemaUtil.startActivity(getContext(), buffer.toString());
                        }
                    }
                });
            }
        }

        /**
         * more 布局
         */
        private void renderMoreTips(SmallVideoMoreViewHolder holder, BaseNewsEntity baseCardEntity) {
            // A click listener is attached only when btnscheme is non-empty; the scheme is
            // captured here so later changes to the entity do not affect it.
            if (holder != null && baseCardEntity != null && !TextUtils.isEmpty(baseCardEntity.btnscheme)) {
                final String scheme = baseCardEntity.btnscheme;
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(scheme)) {
                            SchemaUtil.startActivity(mContext, scheme);
                        }
                    }
                });
            }
        }


        @Override
        public int getItemCount() {
            // pointElementList is initialised and only cleared or filled, so the count is always
            // at least 1, the "more" item.
            return pointElementList == null ? 0 : pointElementList.size() + 1;
        }

        /**
         * Returns the card's shared player field, which the play holder's constructor sets.
         */
        public AHVideoBizView getVideoView() {
            return mAhVideoBizView;
        }


        private void renderSmallVideo(SmallVideoItemViewHolder holder, final SmallVideoEntity smallVideo, final int position) {
            if (holder != null && smallVideo != null) {
                // The whole block, including the click listener, runs only when the thumbnail's
                // tag is null or differs from imgurl. A holder whose tag already matches keeps its
                // earlier texts and listener.
                if (holder.vThumb.getTag() == null || !String.valueOf(holder.vThumb.getTag()).equals(smallVideo.imgurl)) {
                    DiscoveryRoundUtil.getRoundOption(getContext().getResources(), 4);
                    holder.vThumb.setPictureUrl(smallVideo.imgurl);
                    if (!TextUtils.isEmpty(smallVideo.headimg)) {
                        holder.vHeader.setPictureUrl(smallVideo.headimg);
                    } else {
                        // Without a head image the default user picture is set as a background
                        // resource instead of a loaded image.
                        holder.vHeader.setBackgroundResource(R.drawable.user_default_pic);
                    }
                    // Unlike the play item, empty name, play count and title hide their views, so
                    // nothing stale from a recycled holder remains visible.
                    if (!TextUtils.isEmpty(smallVideo.username)) {
                        holder.vName.setText(smallVideo.username);
                        holder.vName.setVisibility(View.VISIBLE);
                    } else {
                        holder.vName.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(smallVideo.playcount)) {
                        holder.vPlayCount.setText(smallVideo.playcount);
                        holder.vPlayCount.setVisibility(View.VISIBLE);
                    } else {
                        holder.vPlayCount.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(smallVideo.title)) {
                        holder.vTitle.setText(smallVideo.title);
                        holder.vTitle.setVisibility(View.VISIBLE);
                    } else {
                        holder.vTitle.setVisibility(View.GONE);
                    }
                    holder.itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same url building as the play item: scheme + "&width=" + width +
                            // "&height=" + height, with each 0 dimension sent as -1.
                            String scheme = smallVideo.videoScheme;
                            if (!TextUtils.isEmpty(scheme) && !TextUtils.isEmpty(scheme)) {
                                StringBuffer buffer = new StringBuffer();
                                buffer.append(scheme)
                                        .append("&width=").append(smallVideo.width != 0 ? smallVideo.width : -1)
                                        .append("&height=").append(smallVideo.height != 0 ? smallVideo.height : -1);
                                SchemaUtil.startActivity(getContext(), buffer.toString());
                            }
                        }
                    });
                }
            }

        }

    }

    /**
     * ViewHolder
     */
    public class SmallVideoItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Thumbnail image; renderSmallVideo compares its tag with imgurl to decide whether to
         * rebind.
         */
        public AHPictureView vThumb;
        public TextView vTitle;
        public TextView vName;
        public TextView vPlayCount;
        public AHPictureView vHeader;

        SmallVideoItemViewHolder(View itemView) {
            super(itemView);
            vThumb = (AHPictureView) itemView.findViewById(R.id.small_video_item_img);
            vTitle = (TextView) itemView.findViewById(R.id.small_video_item_title);
            vName = (TextView) itemView.findViewById(R.id.tv_name);
            vPlayCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            vHeader = (AHPictureView) itemView.findViewById(R.id.aiv_header);
        }
    }

    /**
     * holder more布局
     */
    public class SmallVideoMoreViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as RecyclerView.ViewHolder's own itemView, which this field hides by
         * name.
         */
        public View itemView;

        SmallVideoMoreViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }
    }

    /**
     * holder play布局
     */
    public class SmallVideoPlayViewHolder extends RecyclerView.ViewHolder {
        public AHPictureView vThumb;
        public TextView vTitle;
        public TextView vName;
        public TextView vPlayCount;
        public AHPictureView vHeader;

        SmallVideoPlayViewHolder(View itemView) {
            // Creating this holder repoints the outer card's mAhVideoBizView, vFramlayout and
            // vAhvideobizviewfather at this layout. startPlay, stopPlay and the scroll listener
            // then act on this instance.
            super(itemView);
            mAhVideoBizView = (AHVideoBizView) itemView.findViewById(R.id.video_layout);
            vFramlayout = (FrameLayout) itemView.findViewById(R.id.slide_card_normal);
            vThumb = (AHPictureView) itemView.findViewById(R.id.small_video_item_img);
            vTitle = (TextView) itemView.findViewById(R.id.small_video_item_title);
            vName = (TextView) itemView.findViewById(R.id.tv_name);
            vPlayCount = (TextView) itemView.findViewById(R.id.tv_play_count);
            vHeader = (AHPictureView) itemView.findViewById(R.id.aiv_header);
            vAhvideobizviewfather = (AHVideoBizViewFather) itemView.findViewById(R.id.ahvideobizviewfather);
            // Rounds the player container's corners by 4dp, converted to pixels for the current
            // screen.
            vAhvideobizviewfather.setCornerRadius(com.calbedor.commontools.android.ScreenUtils.dpToPx(mContext, 4));
        }
    }

    /**
     * small video click
     */
    public interface OnSlideItemClickListener {
        /**
         * Receives the entity and the item position for a tap on a small video item.
         */
        void onSlideItemClick(BaseNewsEntity object, int position);

        /**
         * Receives the entity for a tap on the "more" item.
         */
        void onSlideMoreClick(BaseNewsEntity object);
    }

    /**
     * 播放器播放
     */
    public void startPlay() {
        // Acts only when a player exists, it is not already playing and
        // ContinuedPlayUtils.isAutoPlay allows auto play. Playback starts only if the player is
        // visible, but the cover frame is hidden whenever these three conditions hold.
        if (mAhVideoBizView != null && !mAhVideoBizView.isPlay() && ContinuedPlayUtils.isAutoPlay(getContext())) {
            if (isVisibleLocal(mAhVideoBizView)) {
                if (curCardEntity != null && curPointElement != null) {
                    // If the player lost its play url, it is reconfigured from the cached entity
                    // and element before starting.
                    if (mAhVideoBizView.getCurrentVideoInfo() == null || TextUtils.isEmpty(mAhVideoBizView.getCurrentVideoInfo().getPlayurl())) {
                        setAhVideoBizVIew(mAhVideoBizView, curCardEntity, curPointElement);
                    }
                }
                if (!mAhVideoBizView.isPlay()) {
                     mAhVideoBizView.startPlay();
                }
                // The player is handed to ArticlePlayManager.singlePlay after starting.
                ArticlePlayManager.getInstance().singlePlay(mAhVideoBizView, null,0,false);
            }
            if (vFramlayout != null && vFramlayout.getVisibility() == View.VISIBLE) {
                vFramlayout.setVisibility(View.GONE);
            }
        }
    }

    public void stopPlay() {
        // Only a playing player is reset, and it gets its first frame back from curPointElement,
        // which processSmallVideo set when the play item was bound.
        if (mAhVideoBizView != null && mAhVideoBizView.isPlay()) {
            mAhVideoBizView.resetVideoView(true, false);
            mAhVideoBizView.setFirstFrame(curPointElement.imgurl);
        }
        // The cover is shown again whether or not the player was playing, so the thumbnail
        // reappears after scrolling out of view.
        if (vFramlayout != null && vFramlayout.getVisibility() == View.GONE) {
            vFramlayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置Controller
     */
    public void setmPlayController(PlayListController playController) {
        // A null controller is ignored and the previous one is kept.
        if (playController != null) {
            mPlayController = playController;
        }
    }


    public PlayListController getmPlayController() {
        return mPlayController;
    }


    /** The same test as SmallVideoSlideCardView's. */
    public static boolean isVisibleLocal(View view) {
        // Delegates to SmallVideoSlideCardView.isVisibleLocal; startPlay and the scroll listener
        // rely on its result.
        return SmallVideoSlideCardView.isVisibleLocal(view);
    }


    private FeedItem obtainFeedItem(final String url) {
        // The FeedItem is sized to the full screen width and height, taken from ScreenUtils.
        FeedItem feedItem = new FeedItem(url, ScreenUtils.getScreenWidth(getContext()), ScreenUtils.getScreenHeight(getContext()));
        return feedItem;
    }

    /**
     * 是否检查暴光数据
     */
    public boolean checkExposureReporter() {
        // Returns the constant true, so every block guarded by this check runs.
        return true;
    }
}
