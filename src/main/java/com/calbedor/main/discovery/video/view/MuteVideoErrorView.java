/*
 * A frame layout shown when a muted video fails, built from the initial-state layout: a thumbnail,
 * a start icon returned as the replay view, and a duration label. initView styles the label once
 * at construction. setThumbImage then loads the thumbnail and shows the label only when a duration
 * string is given.
 */
package com.calbedor.main.discovery.video.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calbedor.advertsdk.common.util.ScreenUtils;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBack_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error.IVideoErrorView;
import com.calbedor.mainlib.common.view.AHLabelView;
import com.calbedor.mainlib.core.AHBaseApplication;
import com.calbedor.mainlib.utils.ImageUtils;

public class MuteVideoErrorView extends FrameLayout implements IVideoErrorView {

    private ImageView vThumb;
    private ImageView vStart;
    private AHLabelView vDuration;

    public MuteVideoErrorView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoErrorView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.video_player_view_mute_init, MuteVideoErrorView.this);
        initView();
    }

    public void initView() {
        vThumb = (ImageView) findViewById(R.id.thumb);
        vStart = (ImageView) findViewById(R.id.start);
        vDuration = (AHLabelView) findViewById(R.id.duration);

        // The label is styled and made visible up front; setThumbImage later decides its
        // visibility for each video.
        vDuration.setStyle(18);
        vDuration.setVisibility(View.VISIBLE);
        // getTextView may return null, so the 3 dp horizontal padding is applied only when the
        // inner text view exists; dpToPx converts using the application context.
        if (vDuration.getTextView() != null) {
            vDuration.getTextView()
                    .setPadding(ScreenUtils.dpToPx(AHBaseApplication.getContext(), 3), 0, ScreenUtils.dpToPx(AHBaseApplication.getContext(), 3), 0);
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @NonNull
    @Override
    public View getReplayView() {
        return vStart;
    }

    @Override
    public void setThumbImage(String imgUrl, String duration, ImageInfo imageInfo) {
        vThumb.setImageDrawable(null);
        ImageUtils.setTag(vThumb, imageInfo);
        ImageCallBack_V2 imageCallBack = new ImageCallBack_V2();
        imageCallBack.setImageUrl(imgUrl, vThumb);
        // A null or empty duration hides the label with GONE, so it takes no space; a value such
        // as "01:30" shows the label with that text.
        if (!TextUtils.isEmpty(duration)) {
            vDuration.setVisibility(View.VISIBLE);
            vDuration.setText(duration);
        } else {
            vDuration.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPlayIcon(int resId) {
        // Lets the player swap the replay icon for any drawable resource.
        vStart.setImageResource(resId);

    }
}
