/*
 * A frame layout shown when a muted video finishes. It inflates a layout holding a thumbnail image
 * and a repeat control, and hands both to the player through the IVideoCompleteView getters.
 * setThumbImage clears the old picture, tags the view with the image info, then loads the URL into
 * it through an image callback.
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
import android.widget.TextView;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBack_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete.IVideoCompleteView;
import com.calbedor.mainlib.utils.ImageUtils;

public class MuteVideoCompleteView extends FrameLayout implements IVideoCompleteView {

    private ImageView vThumb;
    private TextView vRepeat;

    public MuteVideoCompleteView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoCompleteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the root attaches the layout's children directly, so
        // initView can find them by id right after.
        View.inflate(getContext(), R.layout.video_player_view_mute_complete, MuteVideoCompleteView.this);
        initView();
    }

    private void initView() {
        vThumb = (ImageView) findViewById(R.id.thumb);
        vRepeat = (TextView) findViewById(R.id.repeat);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public ImageView getThumbImageView() {
        return vThumb;
    }

    @Override
    public View getPlayButtonView() {
        // The repeat text is what callers receive as the play button view, so replay input is
        // wired to this TextView.
        return vRepeat;
    }

    @Override
    public void setThumbImage(String imgUrl, ImageInfo imageInfo) {
        // Clearing first keeps the previous thumbnail from showing while the new URL loads.
        vThumb.setImageDrawable(null);
        ImageUtils.setTag(vThumb, imageInfo);
        ImageCallBack_V2 imageCallBack = new ImageCallBack_V2();
        imageCallBack.setImageUrl(imgUrl, vThumb);

    }
}
