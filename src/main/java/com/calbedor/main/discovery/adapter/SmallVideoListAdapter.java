/*
 * Feeds a RecyclerView grid of short-video cards followed by one footer cell. initData and addData
 * replace or extend mList, and getItemCount adds one for the footer. getItemViewType marks
 * position mList.size() as the footer, which onViewAttachedToWindow stretches across all columns
 * of a staggered grid. renderViewHolder sizes each card from the entity's width and height, loads
 * the cover and avatar images, and sets a click that preloads the entity's video through
 * VideoLoadManage. The public vFooter, assigned from outside, is hidden on every bind.
 */
package com.calbedor.main.discovery.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commonlib.view.imageview.LoadCallback;
import com.calbedor.commonlib.view.refreshableview.RefreshableFooterView;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.holder.SmallVideoListFooterViewHolder;
import com.calbedor.main.discovery.adapter.holder.SmallVideoListViewHolder;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.util.DiscoveryRoundUtil;
import com.calbedor.main.discovery.video.VideoPreloadUtils;
import com.calbedor.mainlib.business.view.videoplayer.model.VideoInfo;
import com.calbedor.mainlib.business.view.videoplayer.preloading.VideoLoadManage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SmallVideoListContract.Adapter {

    public static final int SMALLVIDEOL_LIST_TYPE_VIDEO = 1;

    private int SMALLVIDEOL_LIST_TYPE_FOOTER = 2;

    private List<SmallVideoEntity> mList;

    private Context mContext;

    public RefreshableFooterView vFooter;

    private Map<String, Integer> heightMap = new HashMap<>();

    /**
     * Set through setDataShareKey and passed to startImmersiveViewListActivity on each click.
     */
    private int dataShareKey;



    public SmallVideoListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == SMALLVIDEOL_LIST_TYPE_VIDEO) {
            View view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.usecar_small_video_recycler_item, viewGroup, false);
            holder = new SmallVideoListViewHolder(view);
        } else {
            View view = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.small_video_recycler_footer, viewGroup, false);
            holder = new SmallVideoListFooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Each bind, whether of a video or the footer, hides the externally set footer view.
        if (vFooter != null) {
            vFooter.setVisibility(View.GONE);
        }
        if (getItemViewType(i) == SMALLVIDEOL_LIST_TYPE_VIDEO) {
            if (mList == null) {
                return;
            }
            renderViewHolder((SmallVideoListViewHolder) viewHolder, mList.get(i), i);
        }
    }

    @Override
    public int getItemCount() {
        // Zero when there are no videos, so an empty list shows no footer either; 10 videos give
        // 11 items.
        return mList != null && mList.size() > 0 ? mList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // When mList is null every position reads as a video, but getItemCount is then zero, so no
        // position is asked for.
        return mList != null && position == mList.size() ? SMALLVIDEOL_LIST_TYPE_FOOTER : SMALLVIDEOL_LIST_TYPE_VIDEO;
    }

    private void renderViewHolder(final SmallVideoListViewHolder viewHolder, final SmallVideoEntity entity, final int position) {
        if (entity == null) {
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        } else if (viewHolder.itemView.getVisibility() != View.VISIBLE) {
            viewHolder.itemView.setVisibility(View.VISIBLE);
        }


        //默认比例
        float bili = 0.62F;
        ViewGroup.LayoutParams itemParams = viewHolder.img.getLayoutParams();
        // The width-to-height ratio falls back to 0.62 when either dimension is missing and is
        // never allowed below 0.62, which caps a card's height at about 1.6 times its width.
        if (entity.width > 0 && entity.height > 0) {
            bili = (float) entity.width / (float) entity.height;
            if (bili <= 0.62F) {
                bili = 0.62F;
            }
        }

        // Half of the screen less 20 dp, minus a further 10 dp: at 1080 px and 3 px per dp,
        // (1080-60)/2 - 30 = 480. A 720 x 1280 entity has ratio 0.5625, raised to 0.62, giving
        // (int)(480/0.62) = 774 px; a 1280 x 720 entity gives 270.
        int cardWidth = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPxInt(mContext, 20f)) / 2 - ScreenUtils.dpToPxInt(mContext, 10f);
        int cardHeight = (int) (cardWidth / bili);
        itemParams.height = cardHeight;
        if (entity.width > 0 && entity.height > 0) {
            viewHolder.img.setAspectRatio(entity.width / entity.height);
        }
        viewHolder.img.setLayoutParams(itemParams);
        if (!TextUtils.isEmpty(entity.title)) {
            viewHolder.des.setText(entity.title);
        } else {
            viewHolder.des.setText("");
        }


        if (!TextUtils.isEmpty(entity.imgurl)) {
            // The last loaded URL is kept as the image view's tag. When it matches, the method
            // returns here, so the avatar, name, play count, badge and click listener below keep
            // what the holder's previous bind set.
            if (viewHolder.img.getTag() == null || !String.valueOf(viewHolder.img.getTag()).equals(entity.imgurl)) {
                // Clears the old bitmap before the new URL loads; the default background is set
                // only when there is no URL.
                showItemBg(viewHolder, false);
                int cornerRadius = (int) ScreenUtils.dpToPx(mContext, 4.0F);
                AHDisplayOptions options = AHDisplayOptions.newInstance(this.mContext.getResources(), ImageView.ScaleType.FIT_CENTER);
                options.setPlaceholderImage(R.drawable.logo_default_small_corner);
                AHRoundingParams roundingParams = AHRoundingParams.fromCornersRadii(cornerRadius, cornerRadius, 0, 0);
                options.setRoundingParams(roundingParams);
                viewHolder.img.setPictureUrl(entity.imgurl);
                viewHolder.img.setDisplayOptions(options);
                viewHolder.img.setTag(entity.imgurl);
            } else {
                // 防止重复加载图片
                return;
            }

        } else {
            showItemBg(viewHolder, true);
        }
        // The default avatar stays behind the image until onSuccess removes it, and it remains if
        // the load fails.
        viewHolder.header.setBackground(mContext.getResources().getDrawable(R.drawable.userpic_man_default));
        viewHolder.header.setImageBitmap(null);
        final ImageInfo imageInfo = NewsEntityFactory.generateAHImageInfo(entity);
        viewHolder.header.setLoadCallback(new LoadCallback<ImageInfo, Animatable>() {
            @Override
            public void onSuccess(Uri uri, View view, ImageInfo imageInfo, Animatable animatable) {
                viewHolder.header.setBackground(null);
            }

            @Override
            public void onFailure(Uri arg0, View arg1, Throwable arg2) {
            }
        });
        viewHolder.header.setPictureUrl(entity.headimg, imageInfo);
        AHDisplayOptions options = DiscoveryRoundUtil.getRoundOption(mContext.getResources(), 10);
        viewHolder.header.setDisplayOptions(options);
        viewHolder.name.setText(entity.username);
        String playCountStr = entity.playcount;
        viewHolder.playCount.setText(playCountStr);
        // Only the value 1 shows the featured badge; any other value hides it, so a recycled
        // holder does not keep it.
        if (entity.isjingxuan == 1) {
            viewHolder.vJingXuan.setVisibility(View.VISIBLE);
        } else {
            viewHolder.vJingXuan.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this entity and position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startImmersiveViewListActivity(viewHolder.img, position, dataShareKey, "" + entity.id, entity);
            }
        });
    }

    private void showItemBg(SmallVideoListViewHolder vHolder, boolean showDefaultImg) {
        vHolder.img.setImageBitmap(null);
        if (showDefaultImg) {
            vHolder.img.setBackgroundResource(R.drawable.logo_default_small);
        }
    }


    @Override
    public boolean isEmpty() {
        // True for a null list and for an empty one.
        return mList==null||mList.size() <= 0;
    }

    /**
     * mList may be the very list passed to an earlier initData, so clearing it also empties that
     * caller's list.
     */
    @Override
    public void initData(List<SmallVideoEntity> videoEntities) {
        if (heightMap != null) {
            heightMap.clear();
        }
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        // If the new data is empty, mList stays the cleared old list.
        if (videoEntities != null && videoEntities.size() > 0) {
            mList = videoEntities;
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<SmallVideoEntity> videoEntities) {
        // mList must be non-null, so a non-empty initData has to come first; addAll grows the same
        // list object the caller gave initData.
        mList.addAll(videoEntities);
        // The arguments are a start position and a count; with 10 old items and 5 new ones, this
        // passes (10, 5).
        notifyItemRangeInserted(mList.size() - videoEntities.size(),
                videoEntities.size());

    }

    /**
     * Only calls preLoad with the tapped entity.
     */
    private void startImmersiveViewListActivity(ImageView itemImgView, final int itemIndex, int key, String smallvideoid, final SmallVideoEntity entity) {
        preLoad(entity);
    }

    public void setDataShareKey(int key) {
        this.dataShareKey = key;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int index = holder.getLayoutPosition();
        if (mList != null && mList.size() > 0) {
            // Position mList.size() is the footer; in a staggered grid it is made full-span so it
            // covers every column instead of one.
            if (index == mList.size()) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp != null) {
                    if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                        StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                        p.setFullSpan(true);
                    }
                }
            }
        }
    }

    public List<SmallVideoEntity> getmList() {
        return mList;
    }


    private void preLoad(SmallVideoEntity item) {
        if (item != null) {
            VideoInfo videoinfo = new VideoInfo();
            videoinfo.setPlayurl(item.videourl);
            // Other media caching is stopped before this one video is queued; its id comes from
            // VideoPreloadUtils, worked out from the video URL.
            videoinfo.setPreCacheRatio(1.0f);
            videoinfo.setServiceId("video_preload_params_" + "article");
            // 获取到videoid
            videoinfo.setId(VideoPreloadUtils.generateVideoId(item.videourl));
            VideoLoadManage.getInstance(PluginContext.getInstance().getContext()).stopAllMediaInfoCache();
            VideoLoadManage.getInstance(PluginContext.getInstance().getContext()).startPreloadDownload(new VideoInfo[]{videoinfo});
        }
    }

}
