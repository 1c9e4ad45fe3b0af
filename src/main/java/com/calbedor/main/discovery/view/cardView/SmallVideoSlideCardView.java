/*
 * Shows a card with an optional title and a horizontal strip of short-video items, where the first
 * cell can be a muted, looping inline player when the first point carries a video url.
 * getViewHolder builds and caches the holder, bindData passes the CardEntity to the adapter, and
 * the adapter picks either a play cell or a plain cell for each point. Building and binding the
 * play cell sets the card-level player, cover and "current" point fields, and processSmallVideo
 * then setAhVideoBizVIew load the player. Scroll events, startPlay and stopPlay later act on those
 * shared fields, so they only work after a play cell has been bound. The click listener and
 * newsPositions are static, so every instance of this card shares them.
 */
package com.calbedor.main.discovery.view.cardView;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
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
import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.bean.card.view.PointElement;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UmsAnalyticUtil;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.FeedItem;
import com.calbedor.main.discovery.video.PlayListController;
import com.calbedor.main.discovery.video.VideoPreloadUtils;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.main.discovery.video.view.MuteVideoCompleteView;
import com.calbedor.main.discovery.video.view.MuteVideoErrorView;
import com.calbedor.main.discovery.video.view.MuteVideoInitialView;
import com.calbedor.main.discovery.video.view.MuteVideoLoadingNewView;
import com.calbedor.mainlib.business.analysis.UmsParams;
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

public class SmallVideoSlideCardView extends BaseCardView implements ICardViewHolder_V2<SmallVideoSlideCardView.SmallVideoSlideCardViewHolder> {

	/**
	 * Created by the view holder constructor and reused for every later bind; setData replaces its
	 * contents rather than a new adapter being made.
	 */
	private SmallVideoSlideAdapter mSmallVideoAdapter;
	/**
	 * Assigned when a play cell's holder is created and replaced by processSmallVideo when the
	 * player sits under another parent; scrolling, startPlay and stopPlay all act on whichever
	 * instance is stored here last.
	 */
	private AHVideoBizView mAhVideoBizView;
	/**
	 * Set by processSmallVideo and setAhVideoBizVIew; startPlay and the card click use it with
	 * curCardEntity to reload the player when it has no play url, and stopPlay reads its image
	 * url.
	 */
	private PointElement curPointElement;
	/**
	 * Set only in processSmallVideo, so it is null until a play cell has been bound.
	 */
	private CardEntity curCardEntity;
	/**
	 * Static, so one listener receives clicks from every instance of this card; each setter call
	 * replaces the one before.
	 */
	private static OnSlideItemClickListener onSlideItemClickListener;
	/**
	 * Read by the play cell click to ask for continued playback; stays null until
	 * setmPlayController is given a non-null controller.
	 */
	private PlayListController mPlayController;

	/**
	 * Static setter, so the listener applies to all cards, including ones created before the call.
	 */
	public static void setOnSlideItemClickListener(OnSlideItemClickListener slideItemClickListener)
	{
		onSlideItemClickListener = slideItemClickListener;
	}

	//静态的positions集合
	public static List<JSONArray> newsPositions = new ArrayList<>();

	/**
	 * nSlidePos is the adapter position of the clicked cell, 0 for the play cell.
	 */
	public interface OnSlideItemClickListener {
		void onSlideItemClick(CardEntity item, int nSlidePos);

		void onSlideMoreClick(CardEntity item);
	}

	/**
	 * Creating any instance empties the static newsPositions list that all instances share.
	 */
	public SmallVideoSlideCardView(Context context) {
		super(context);
		newsPositions.clear();
	}

	@Override
	public void initHeaderView(ViewGroup headerParent) {
	}

	@Override
	public void initBodyView(ViewGroup viewGroup) {
		// Inflates the body layout into the given group; the view holder later finds the list and
		// title views inside it.
		inflate(getContext(), R.layout.small_video_slide_card_layout, viewGroup);
	}

	@Override
	public void initFooterView(ViewGroup footerParent) {
		inflate(getContext(), R.layout.space_line, footerParent);
	}

	/**
	 * Holds the title views and the horizontal list for one card and routes new card data into the
	 * adapter.
	 */
	public class SmallVideoSlideCardViewHolder extends ArticleBaseCardViewHolder {

		private TextView vTitle;
		private TextView vMore;
		private RelativeLayout vMoreTitle;
		private CardEntity articleCardEntity;

		/**
		 * Wires the list in order: horizontal manager, spacing decoration, adapter, card click,
		 * scroll listener; the adapter must be set before layout because the decoration asks it
		 * for the item count.
		 */
		@TargetApi(23)
		SmallVideoSlideCardViewHolder(View holderView) {
			super(holderView);
			vTitle = (TextView) holderView.findViewById(R.id.tv_title);
			vMore = (TextView) holderView.findViewById(R.id.tv_more);
			vMoreTitle = (RelativeLayout) holderView.findViewById(R.id.slide_more_title);
			vSmallVIdeoList = (RecyclerView) holderView.findViewById(R.id.rv_small_video_slide);
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
			linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
			// Spacing by position: the first cell gets 20dp on the left, every other cell 3dp, and
			// the last cell also 20dp on the right. With three cells this gives left 20 / left 3 /
			// left 3 and right 20; a single cell gets 20dp on both sides.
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
					if (parent.getChildLayoutPosition(view) == parent.getAdapter().getItemCount() - 1) {
						outRect.right = com.calbedor.commontools.android.ScreenUtils.dpToPxInt(mContext, 20);
					}

				}
			});
			vSmallVIdeoList.setLayoutManager(linearLayoutManager);
			mSmallVideoAdapter = new SmallVideoSlideAdapter();
			vSmallVIdeoList.setAdapter(mSmallVideoAdapter);
			// A tap anywhere on the card acts only when cardinfo.more has a non-empty scheme. It
			// first reloads the player from curCardEntity and curPointElement if the player has no
			// play url, then notifies the listener, and only then opens the scheme.
			holderView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (((CommonCardData) articleCardEntity.data).cardinfo.more != null
							&& !TextUtils.isEmpty(((CommonCardData) articleCardEntity.data).cardinfo.more.scheme)) {
						if (curCardEntity != null && curPointElement != null) {
							if (mAhVideoBizView.getCurrentVideoInfo() == null || TextUtils.isEmpty(mAhVideoBizView.getCurrentVideoInfo().getPlayurl())) {
								setAhVideoBizVIew(true, mAhVideoBizView, curCardEntity, curPointElement);
							}
						}
						if (onSlideItemClickListener != null) {
							onSlideItemClickListener.onSlideMoreClick(articleCardEntity);
						}
						SchemaUtil.startActivity(getContext(), ((CommonCardData) articleCardEntity.data).cardinfo.more.scheme);
					}
				}
			});

			// Runs on every scroll step: the player starts when isVisibleLocal accepts it and
			// stops otherwise, so a player pushed even slightly past the left edge stops at once.
			vSmallVIdeoList.setOnScrollListener(new RecyclerView.OnScrollListener() {
				public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
					if (mAhVideoBizView != null) {
						if (isVisibleLocal(mAhVideoBizView)) {
							startPlay();
						} else {
							stopPlay();
						}
					}
				}

				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					if (checkExposureReporter()) {
						if (newState == RecyclerView.SCROLL_STATE_IDLE) {
						}
					}
				}
			});
		}

		/**
		 * Rebinding the same CardEntity instance, compared by reference and not by equals, only
		 * refreshes the adapter. A different entity with non-null data and cardinfo sets the
		 * title, loads the adapter and scrolls back to the start. A null entity, data or cardinfo
		 * leaves the card unchanged. Both branches that do run empty the static newsPositions.
		 */
		public void bindData(CardEntity cardEntity) {
			if (vSmallVIdeoList != null && this.articleCardEntity == cardEntity && mSmallVideoAdapter != null) {
				mSmallVideoAdapter.notifyDataSetChanged();
				if (newsPositions != null) {
					newsPositions.clear();
				}
				if (checkExposureReporter()) {
				}
			} else if (cardEntity != null && cardEntity.data != null && ((CommonCardData) cardEntity.data).cardinfo != null) {
				this.articleCardEntity = cardEntity;
				// An empty title hides the title view, so no blank row is kept.
				if (!TextUtils.isEmpty(((CommonCardData) articleCardEntity.data).cardinfo.title)) {
					vTitle.setText(((CommonCardData) articleCardEntity.data).cardinfo.title);
					vTitle.setVisibility(View.VISIBLE);
				} else {
					vTitle.setVisibility(View.GONE);
				}
				mSmallVideoAdapter.setData(cardEntity);
				// Scrolls back to the first cell so a recycled card does not keep the previous
				// card's offset.
				vSmallVIdeoList.scrollToPosition(0);
				if (newsPositions != null) {
					newsPositions.clear();
				}
				if (checkExposureReporter()) {
				}
			}
		}

	}

	public class SmallVideoMoreViewHolder extends RecyclerView.ViewHolder {
		public View itemView;

		SmallVideoMoreViewHolder(View descriptView) {
			super(descriptView);
			this.itemView = descriptView;
		}
	}

	/**
	 * Caches the views of a plain cell inflated from small_video_slide_card_recycler_item.
	 */
	public class SmallVideoItemViewHolder extends RecyclerView.ViewHolder {
		public AHPictureView vThumb;
		public TextView vTitle;
		public TextView vName;
		public TextView vPlayCount;
		public AHPictureView vHeader;

		SmallVideoItemViewHolder(View descriptView) {
			super(descriptView);
			vThumb = (AHPictureView) descriptView.findViewById(R.id.small_video_item_img);
			vTitle = (TextView) descriptView.findViewById(R.id.small_video_item_title);
			vName = (TextView) descriptView.findViewById(R.id.tv_name);
			vPlayCount = (TextView) descriptView.findViewById(R.id.tv_play_count);
			vHeader = (AHPictureView) descriptView.findViewById(R.id.aiv_header);

		}
	}

	/**
	 * Holder for the play cell; its constructor also writes the card-level player, cover and
	 * player container fields.
	 */
	public class SmallVideoPlayViewHolder extends RecyclerView.ViewHolder {
		public AHPictureView vThumb;
		public TextView vTitle;
		public TextView vName;
		public TextView vPlayCount;
		public AHPictureView vHeader;

		/**
		 * Each creation overwrites mAhVideoBizView, vFramlayout and vAhvideobizviewfather, so the
		 * card then acts on the newest play cell.
		 */
		SmallVideoPlayViewHolder(View descriptView) {
			super(descriptView);
			mAhVideoBizView = (AHVideoBizView) descriptView.findViewById(R.id.video_layout);
			vFramlayout = (FrameLayout) descriptView.findViewById(R.id.slide_card_normal);
			vThumb = (AHPictureView) descriptView.findViewById(R.id.small_video_item_img);
			vTitle = (TextView) descriptView.findViewById(R.id.small_video_item_title);
			vName = (TextView) descriptView.findViewById(R.id.tv_name);
			vPlayCount = (TextView) descriptView.findViewById(R.id.tv_play_count);
			vHeader = (AHPictureView) descriptView.findViewById(R.id.aiv_header);
			vAhvideobizviewfather = (AHVideoBizViewFather) descriptView.findViewById(R.id.ahvideobizviewfather);
			// Rounds the player container's corners by 4dp so the video matches the 4dp rounded
			// thumbnails.
			vAhvideobizviewfather.setCornerRadius(com.calbedor.commontools.android.ScreenUtils.dpToPx(mContext, 4));
		}
	}

	/**
	 * Container of the inline player, set by the play cell holder; processSmallVideo swaps a new
	 * player into it.
	 */
	public AHVideoBizViewFather vAhvideobizviewfather;
	/**
	 * Cover over the player: processSmallVideo and stopPlay show it, startPlay hides it.
	 */
	public FrameLayout vFramlayout;


	/**
	 * One cell per point in the card; position 0 becomes the play cell when the first point has a
	 * video url.
	 */
	public class SmallVideoSlideAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		/**
		 * View type codes: getItemViewType returns TYPE_PLAY or TYPE_ITEMS, and onCreateViewHolder
		 * inflates a layout for each.
		 */
		private int TYPE_PLAY = 0;
		private int TYPE_ITEMS = 1;
		private int TYPE_MORE = 2;
		/**
		 * The adapter's own copy of the points; getItemCount is its size, so a card without points
		 * shows no cells.
		 */
		private List<PointElement> pointElementList = new ArrayList<PointElement>();
		private CardEntity articleCardEntity;
		private String sourceUrl;

		public SmallVideoSlideAdapter() {
		}

		/**
		 * A null entity is ignored. Otherwise the list is cleared before the points are copied, so
		 * points from an earlier card never remain.
		 */
		public void setData(CardEntity cardEntity) {
			if (cardEntity != null) {
				articleCardEntity = cardEntity;
				pointElementList.clear();
				if (((CommonCardData) cardEntity.data).cardinfo.points != null) {
					pointElementList.addAll(((CommonCardData) cardEntity.data).cardinfo.points);
				}
				notifyDataSetChanged();
			}
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder viewHolder = null;
			if (viewType == TYPE_ITEMS) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_slide_card_recycler_item, parent, false);
				viewHolder = new SmallVideoItemViewHolder(view);

			} else if (viewType == TYPE_PLAY) {
				View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.small_video_slide_card_play, parent, false);
				viewHolder = new SmallVideoPlayViewHolder(view);
			}
			return viewHolder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			if (getItemViewType(position) == TYPE_ITEMS) {
				if (position >= 0 && position < pointElementList.size()) {
					final PointElement entity = pointElementList.get(position);
					renderSmallVideo((SmallVideoItemViewHolder) holder, entity, position);
				}
			} else if (getItemViewType(position) == TYPE_PLAY) {
				renderPlayVideo((SmallVideoPlayViewHolder) holder, articleCardEntity);
			}
		}

		@Override
		public int getItemViewType(int position) {
			if (position == 0 && articleCardEntity != null && articleCardEntity.data != null && ((CommonCardData) articleCardEntity.data).cardinfo != null) {
				if (((CommonCardData) articleCardEntity.data).cardinfo.points != null
						&& ((CommonCardData) articleCardEntity.data).cardinfo.points.get(0) != null
						&& !TextUtils.isEmpty(((CommonCardData) articleCardEntity.data).cardinfo.points.get(0).videourl)) {
					return TYPE_PLAY;
				} else {
					return TYPE_ITEMS;
				}
			} else {
				return TYPE_ITEMS;
			}
		}


		/**
		 * Returns early when data is missing; otherwise loads the player through processSmallVideo
		 * and sets the click that opens point 0.
		 */
		private void renderPlayVideo(SmallVideoPlayViewHolder holder, final CardEntity entity) {
			if (holder == null || entity == null || entity.data == null || ((CommonCardData) entity.data).cardinfo == null) {
				return;
			}
			if (((CommonCardData) entity.data).cardinfo.points != null && ((CommonCardData) entity.data).cardinfo.points.get(0) != null) {
				processSmallVideo(holder, entity);
				holder.itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Reads point 0 when the tap happens, so it follows the entity's data at
						// that moment.
						PointElement pointElement = ((CommonCardData) entity.data).cardinfo.points.get(0);
						if (null != mPlayController) {
							// When the player has left UI state 0 and already holds this point's
							// video, the controller is told to continue playback, so the opened
							// page can go on from the current video.
							if (null != mAhVideoBizView && 0 != mAhVideoBizView.getCurrentUIState()) {
								if (ContinuedPlayUtils.isEqualData(pointElement.videourl, mAhVideoBizView.getCurrentVideoInfo())) {
									mPlayController.setContinuedPlay(true);
								}
							}
						}
						if (!TextUtils.isEmpty(pointElement.img.url)) {
						}
						if (!TextUtils.isEmpty(pointElement.scheme)) {
							if (onSlideItemClickListener != null) {
								onSlideItemClickListener.onSlideItemClick(articleCardEntity, 0);
							}

							// Posts a click event carrying the point's scheme, a page type of "1"
							// and the card type.
							UmsParams params = new UmsParams();
							params.put("url", pointElement.scheme, 1);
							params.put("pagetype", "1", 2);
							params.put("id", entity.cardtype + "", 3);
							UmsAnalyticUtil.postPVClick("discovery_usecar_recommand_item", params);

							// Appends the video size to the scheme, using -1 when extendmap is
							// null. The scheme "s?id=1" with width 720 and height 1280 becomes
							// "s?id=1&width=720&height=1280".
							StringBuffer strSchema_tmp = new StringBuffer();
							strSchema_tmp.append(pointElement.scheme);
							strSchema_tmp.append("&width=");
							strSchema_tmp.append((null == pointElement.extendmap ? (Object) (-1) : pointElement.extendmap.width));
							strSchema_tmp.append("&height=");
							strSchema_tmp.append((null == pointElement.extendmap ? (Object) (-1) : pointElement.extendmap.height));
							SchemaUtil.startActivity(getContext(), strSchema_tmp.toString());
						}
					}
				});
			}
			return;
		}

		private void renderMoreTips(SmallVideoMoreViewHolder holder, CardEntity entity) {
			if (holder == null || entity == null
					|| entity.data == null || ((CommonCardData) entity.data).cardinfo == null
					|| ((CommonCardData) entity.data).cardinfo.more == null || TextUtils.isEmpty(((CommonCardData) entity.data).cardinfo.more.scheme)) {
				return;
			}
			final String scheme = ((CommonCardData) entity.data).cardinfo.more.scheme;
			holder.itemView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!TextUtils.isEmpty(scheme)) {
						SchemaUtil.startActivity(mContext, scheme);
						onSlideItemClickListener.onSlideMoreClick(articleCardEntity);
					}
				}
			});
			return;
		}

		/**
		 * Returns the same card-level player field as the outer getVideoView.
		 */
		public AHVideoBizView getVideoView() {
			return mAhVideoBizView;
		}

		/**
		 * The whole body, click listener included, runs only when the thumbnail's tag is null or
		 * differs from the point's image url; otherwise the cell keeps what it showed before.
		 */
		private void renderSmallVideo(SmallVideoItemViewHolder holder, final PointElement entity, final int position) {
			if (holder == null || entity == null) {
				return;
			}
			if (holder.vThumb.getTag() == null || !String.valueOf(holder.vThumb.getTag()).equals(entity.img.url)) {
				AHDisplayOptions displayOption = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 4);
				holder.vThumb.setDisplayOptions(displayOption);
				holder.vThumb.setPictureUrl(entity.img.url);
				// With no author, the header image and name are left as the recycled cell last had
				// them.
				if (entity.author != null) {
					if (!TextUtils.isEmpty(entity.author.headimage)) {
						holder.vHeader.setPictureUrl(entity.author.headimage);
					} else {
						// A missing head image falls back to the default user picture, set as the
						// background.
						holder.vHeader.setBackgroundResource(R.drawable.user_default_pic);
					}
					if (!TextUtils.isEmpty(entity.author.username)) {
						holder.vName.setText(entity.author.username);
						holder.vName.setVisibility(View.VISIBLE);
					} else {
						holder.vName.setVisibility(View.GONE);
					}
				}

				if (!TextUtils.isEmpty(entity.partinnum)) {
					holder.vPlayCount.setText(entity.partinnum);
					holder.vPlayCount.setVisibility(View.VISIBLE);
				} else {
					holder.vPlayCount.setVisibility(View.GONE);
				}
				if (!TextUtils.isEmpty(entity.title)) {
					holder.vTitle.setText(entity.title);
					holder.vTitle.setVisibility(View.VISIBLE);
				} else {
					holder.vTitle.setVisibility(View.GONE);
				}
				// Captures this cell's position and point, and on tap reports the position and
				// opens the scheme with the same size suffix as the play cell.
				holder.itemView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String scheme = entity.scheme;
						if (!TextUtils.isEmpty(scheme)) {
							if (onSlideItemClickListener != null) {
								onSlideItemClickListener.onSlideItemClick(articleCardEntity, position);
							}
							StringBuffer strSchema_tmp = new StringBuffer();
							strSchema_tmp.append(entity.scheme);
							strSchema_tmp.append("&width=");
							strSchema_tmp.append((null == entity.extendmap ? (Object) (-1) : entity.extendmap.width));
							strSchema_tmp.append("&height=");
							strSchema_tmp.append((null == entity.extendmap ? (Object) (-1) : entity.extendmap.height));
							SchemaUtil.startActivity(getContext(), strSchema_tmp.toString());
						}

					}
				});
			}
		}

		@Override
		public int getItemCount() {
			return pointElementList == null ? 0 : pointElementList.size();
		}
	}

	/**
	 * Makes sure the stored player sits inside the current play cell's container, loads the
	 * point's texts and thumbnail, shows the cover, records the current point and card, and then
	 * gives the player its data.
	 */
	private void processSmallVideo(SmallVideoPlayViewHolder holder, final CardEntity entity) {
		if (((CommonCardData) entity.data).cardinfo.points != null && ((CommonCardData) entity.data).cardinfo.points.get(0) != null) {
			// If the player is attached to a different parent, it is removed there and a new
			// player replaces the container's first child; a player with no parent is kept as it
			// is.
			if (mAhVideoBizView != null && mAhVideoBizView.getParent() != null) {
				if (mAhVideoBizView.getParent() != vAhvideobizviewfather) {
					((ViewGroup) mAhVideoBizView.getParent()).removeView(mAhVideoBizView);
					mAhVideoBizView = null;
					mAhVideoBizView = new AHVideoBizView(getContext());
					vAhvideobizviewfather.removeView(vAhvideobizviewfather.getChildAt(0));
					vAhvideobizviewfather.addView(mAhVideoBizView);
				}
			}
			ArticlePlayManager.getInstance().clearVideoView(true, 0);

			final PointElement pointElement = ((CommonCardData) entity.data).cardinfo.points.get(0);
			// Each text is written only when non-empty, so an empty value leaves the cell's
			// previous text in place.
			if (pointElement.author != null) {
				if (!TextUtils.isEmpty(pointElement.author.headimage)) {
					holder.vHeader.setPictureUrl(pointElement.author.headimage);
				}
				if (!TextUtils.isEmpty(pointElement.author.username)) {
					holder.vName.setText(pointElement.author.username);
				}
			}
			if (!TextUtils.isEmpty(pointElement.partinnum)) {
				holder.vPlayCount.setText(pointElement.partinnum);
			}
			if (!TextUtils.isEmpty(pointElement.title)) {
				holder.vTitle.setText(pointElement.title);
			}
			AHDisplayOptions displayOption = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 4);
			holder.vThumb.setDisplayOptions(displayOption);
			holder.vThumb.setPictureUrl(pointElement.img.url);
			if (vFramlayout != null) {
				vFramlayout.setVisibility(View.VISIBLE);
			}

			// Set before the player gets data, so startPlay, stopPlay and the card click can
			// rebuild or reset the player from these later.
			curPointElement = pointElement;
			curCardEntity = entity;
			if (ContinuedPlayUtils.isEqualData(pointElement.videourl, mAhVideoBizView.getCurrentVideoInfo())) {
			}
			setAhVideoBizVIew(false, mAhVideoBizView, entity, pointElement);
		}
	}


	/**
	 * Resets the player and loads this point's video as a muted, looping, touch-blocking player
	 * with its controls hidden and no mobile-network prompt.
	 */
	private void setAhVideoBizVIew(boolean isStart, AHVideoBizView vAhVideoBizView, CardEntity entity, final PointElement pointElement) {
		vAhVideoBizView.resetVideoView();
		// All of these options turn off the player's own controls; the cell shows only the video.
		vAhVideoBizView.initVideoViewSetting(new AHVideoViewSetting().setIsShowCenterStartButton(false)//视频暂停 是否显示暂停按钮
				.setIsShowTitleText(false)//是否显示标题
				.setIsShowBottomContainer(false)//是否显示进度条
				.setIsShowAlongProgressBar(false)
				.setIsShowBottomPlayButton(false)//是否显示播放按钮
				.setIsShowVideoDefinitionView(false)
				.setIsFastForwardAndRewind(false)//是否隐藏快进 快退
				.setIsShowCenterStartButton(false)
				.setIsShowAlongProgressBar(false));
		vAhVideoBizView.setQuietPlayMode(true);
		vAhVideoBizView.setInterceptTouchEvent(true);
		//非wifi下不弹提示
		vAhVideoBizView.setShowVideo234GAlertCallback(new AbsShowVideo234GAlertCallback() {
			@Override
			public boolean onInterceptAlert() {
				return true;
			}
		});
		// The Mute state views are built only when the complete view is not already a
		// MuteVideoCompleteView, so a player set up once keeps its views on later calls.
		IVideoCompleteView vCompleteLayout = vAhVideoBizView.getCompleteLayout();
		if (vCompleteLayout == null || !(vCompleteLayout instanceof MuteVideoCompleteView)) {
			try {
				Context hostContext = vAhVideoBizView.getHostContext();
				vAhVideoBizView.setCompleteLayout(new MuteVideoCompleteView(hostContext));
				// The loading view is trimmed to show buffering only: its progress bar is hidden
				// and the mask and thumbnail backgrounds are cleared.
				MuteVideoLoadingNewView loadingNewView = new MuteVideoLoadingNewView(hostContext);
				if (null != loadingNewView.getProgressBar()) {
					loadingNewView.getProgressBar().setVisibility(View.GONE);
				}
				if (null != loadingNewView.getvMaskLayer()) {
					loadingNewView.getvMaskLayer().setBackground(null);
				}
				if (null != loadingNewView.getvThumb()) {
					loadingNewView.getvThumb().setBackground(null);

				}
				loadingNewView.bufferLoadingStyle();
				vAhVideoBizView.setLoadingLayout(loadingNewView);
				// The initial view keeps the thumbnail but hides its play button.
				MuteVideoInitialView muteVideoInitialView = new MuteVideoInitialView(hostContext);
				muteVideoInitialView.getThumbImageView().setBackground(null);
				muteVideoInitialView.getPlayButtonView().setVisibility(View.GONE);
				vAhVideoBizView.setInitialLayout(muteVideoInitialView);
			} catch (Exception e) {
			}
		}
		vAhVideoBizView.setLoopPlay(true);
		// Builds playback data holding a single VideoInfo whose id is derived from the video url.
		VideoBizViewData mVideoBiztooViewData = new VideoBizViewData();
		VideoInfo videoInfo = new VideoInfo();
		videoInfo.setPlayurl(pointElement.videourl);
		videoInfo.setId(VideoPreloadUtils.generateVideoId(pointElement.videourl));
		ArrayList<VideoInfo> arrayList = new ArrayList<VideoInfo>();
		arrayList.add(videoInfo);
		mVideoBiztooViewData.setCopieslist(arrayList);
		// The same image info feeds both the first frame and the thumbnail, so both come from the
		// point's image.
		ImageInfo imageInfo = NewsEntityFactory.generateImageInfo2(entity);
		vAhVideoBizView.setFirstFrame(pointElement.img.url, imageInfo);
		vAhVideoBizView.setThumbImageUrl(pointElement.img.url, imageInfo);
		vAhVideoBizView.initVideoViewData(mVideoBiztooViewData, imageInfo, true);

		// Stored again so that a rebuild from the card click also records the point it loaded.
		curPointElement = pointElement;

	}
	private void setVideoThumb(AHVideoBizView vAhVideoBiztooView, String imgUrl, int nType, String videoLenth, ImageInfo imageInfo) {
		if (vAhVideoBiztooView != null) {
			if (vAhVideoBiztooView.getCompleteLayout() != null && vAhVideoBiztooView.getCompleteLayout() instanceof MuteVideoCompleteView) {
				MuteVideoCompleteView vCompleteLayout = (MuteVideoCompleteView) vAhVideoBiztooView.getCompleteLayout();
				vCompleteLayout.setThumbImage(imgUrl, imageInfo);
			} else {
				vAhVideoBiztooView.setCompleteThumbImageUrl(imgUrl, imageInfo);
			}
			if (vAhVideoBiztooView.getLoadFailLayout() != null && vAhVideoBiztooView.getLoadFailLayout() instanceof MuteVideoErrorView) {
				MuteVideoErrorView loadFailedLayout = (MuteVideoErrorView) vAhVideoBiztooView.getLoadFailLayout();
				loadFailedLayout.setThumbImage(imgUrl, videoLenth, imageInfo);
				int iconid = R.drawable.icon_video_play_selector;
				if (nType == 20 || nType == 21) {
					iconid = R.drawable.icon_video_live_selector;
				}
				loadFailedLayout.setPlayIcon(iconid);
			}
			if (vAhVideoBiztooView.getInitialLayout() != null && vAhVideoBiztooView.getInitialLayout() instanceof MuteVideoInitialView) {
				MuteVideoInitialView vInitialLayout = (MuteVideoInitialView) vAhVideoBiztooView.getInitialLayout();
				int iconid = R.drawable.icon_video_play_selector;
				if (nType == 20 || nType == 21) {
					iconid = R.drawable.icon_video_live_selector;
				}
				vInitialLayout.setThumbImage(imgUrl, imageInfo, iconid);
				vInitialLayout.setPlayIcon(iconid);

			} else {
				vAhVideoBiztooView.setInitialThumbImageUrl(imgUrl, imageInfo);
			}

			if (vAhVideoBiztooView.getLoadingLayout() != null && vAhVideoBiztooView.getLoadingLayout() instanceof MuteVideoLoadingNewView) {
				MuteVideoLoadingNewView vLoadingLayout = (MuteVideoLoadingNewView) vAhVideoBiztooView.getLoadingLayout();
				vLoadingLayout.setThumbImage(imgUrl, imageInfo);
			}
		}

	}

	private AbstractPlayStateListener generatePlayStateListener(AHVideoBizView vAhVideoBiztooView, CardEntity entity) {
		AbstractPlayStateListener playStateListener = null;
		FirstVideoPlayNewStateListener stateLstener = new FirstVideoPlayNewStateListener(vAhVideoBiztooView, entity);
		int nPageType = 256;
		int nPvtype = 256;
		switch (nPageType) {
			case 256:
				stateLstener.setIntelligent(false);
				stateLstener.setPageType(nPageType);
				playStateListener = stateLstener;
				break;
			default:
				break;
		}
		stateLstener.setPvtype(nPvtype);
		return playStateListener;
	}

	public AHVideoBizView getVideoView() {
		return mAhVideoBizView;
	}

	/**
	 * Acts only when a player exists, is not already playing and autoplay is allowed. If the
	 * player passes isVisibleLocal, it is loaded again when it has no play url, started, and
	 * handed to ArticlePlayManager. The cover is hidden whenever the first checks pass, even if
	 * the player is not visible.
	 */
	public void startPlay() {
		if (null != mAhVideoBizView && !mAhVideoBizView.isPlay() && ContinuedPlayUtils.isAutoPlay(getContext())) {
			if (isVisibleLocal(mAhVideoBizView)) {
				if (curCardEntity != null && curPointElement != null) {
					if (mAhVideoBizView.getCurrentVideoInfo() == null || TextUtils.isEmpty(mAhVideoBizView.getCurrentVideoInfo().getPlayurl())) {
						setAhVideoBizVIew(true, mAhVideoBizView, curCardEntity, curPointElement);
					}
				}
				if (!mAhVideoBizView.isPlay()) {
					mAhVideoBizView.startPlay();
				}
				ArticlePlayManager.getInstance().singlePlay(mAhVideoBizView, null, 0, false);
			}
			if (vFramlayout != null && vFramlayout.getVisibility() == View.VISIBLE) {
				vFramlayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Resets a playing player and puts the current point's image back as its first frame, which
	 * relies on curPointElement having been set when the player was loaded. The cover is shown
	 * again whether or not anything was playing.
	 */
	public void stopPlay() {
		if (mAhVideoBizView != null && mAhVideoBizView.isPlay()) {
			mAhVideoBizView.resetVideoView(true, false);
			mAhVideoBizView.setFirstFrame(curPointElement.img.url);
		}
		if (vFramlayout != null && vFramlayout.getVisibility() == View.GONE) {
			vFramlayout.setVisibility(View.VISIBLE);
		}
	}


	private RecyclerView vSmallVIdeoList;

	/**
	 * A null controller is ignored, so the earlier controller is kept.
	 */
	public void setmPlayController(PlayListController controller) {
		if (controller != null) {
			this.mPlayController = controller;
		}
	}

	public PlayListController getmPlayController() {
		return mPlayController;
	}

	/**
	 * Counts as visible only when part of it is on screen and the local visible rect starts at
	 * 0,0, so a view clipped on its top or left edge is treated as off screen. A view clipped only
	 * on the right or bottom still passes.
	 */
	public static boolean isVisibleLocal(View view) {
		Rect rect = new Rect();
		// A view 200px wide with 50px scrolled past the left edge yields rect.left 50 and counts
		// as not visible.
		return view.getLocalVisibleRect(rect) && rect.top == 0 && rect.left == 0;
	}

	private FeedItem obtainFeedItem(String imgurl) {
		return new FeedItem(imgurl,
				ScreenUtils.getScreenWidth(getContext()),
				ScreenUtils.getScreenHeight(getContext()));
	}

	// 检查是否需要上报
	public boolean checkExposureReporter() {
		// Always false, so the exposure branches in bindData and onScrollStateChanged are not
		// entered.
		return false;
	}

	@Override
	public SmallVideoSlideCardView.SmallVideoSlideCardViewHolder getViewHolder() {
		SmallVideoSlideCardViewHolder viewHolder = ((SmallVideoSlideCardViewHolder) getTag(R.id.view_holder_key));
		if (viewHolder == null) {
			viewHolder = new SmallVideoSlideCardViewHolder(this);
			setTag(R.id.view_holder_key, viewHolder);
		}
		return viewHolder;
	}
}
