/*
 * A frame layout shown while a muted video loads, holding a thumbnail, a progress bar and a mask
 * layer from one inflated layout. initialLoadingStyle shows the thumbnail for the first load and
 * bufferLoadingStyle hides it during buffering. All three views are also exposed through public
 * getters.
 */
package com.calbedor.main.discovery.video.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBack_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading.IVideoLoadingView;
import com.calbedor.mainlib.utils.ImageUtils;

public class MuteVideoLoadingNewView extends FrameLayout implements IVideoLoadingView {

    private ImageView vThumb;
    private ProgressBar vLoading;
    private View vMaskLayer;

    public MuteVideoLoadingNewView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoLoadingNewView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoLoadingNewView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The new-style loading layout is attached to this view so initView can look up its ids.
        View.inflate(getContext(), R.layout.video_player_new_view_mute_loading, MuteVideoLoadingNewView.this);
        initView();
    }

    public void initView() {
        vThumb = (ImageView) findViewById(R.id.thumb);
        vLoading = (ProgressBar) findViewById(R.id.loading);
        vMaskLayer = findViewById(R.id.mask_layer);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void initialLoadingStyle() {
        vThumb.setVisibility(View.VISIBLE);
    }

    @Override
    public void bufferLoadingStyle() {
        // GONE removes the thumbnail from the layout while buffering; setThumbImage still loads
        // into it, so a later initialLoadingStyle call shows the latest image.
        vThumb.setVisibility(View.GONE);
    }
    @Override
    public void setThumbImage(String imgUrl, ImageInfo imageInfo) {
        // Clearing before the image load keeps an earlier thumbnail from showing in its place.
        vThumb.setImageDrawable(null);
        ImageUtils.setTag(vThumb, imageInfo);
        ImageCallBack_V2 imageCallBack = new ImageCallBack_V2();
        imageCallBack.setImageUrl(imgUrl, vThumb);
    }

    public ProgressBar getProgressBar() {
        return vLoading;
    }
    public View getvMaskLayer() {
        return vMaskLayer;
    }

    public View getvThumb() {
        return vThumb;
    }
}
