/*
 * A frame layout shown before a muted video plays, with a thumbnail, start button, duration label
 * and a play-state badge containing a blinking hint view. showPlayState and hidePlayState drive
 * the badge; a Handler and a self-reposting Runnable share the blink loop, which hidePlayState and
 * onDetachedFromWindow stop. A separate path loads the thumbnail as a bitmap, crops a 60 dp square
 * from its centre, blurs it into the view behind the start button and sets the start icon.
 */
package com.calbedor.main.discovery.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.imageview.AHPictureHelper;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.imageview.BitmapLoadListener;
import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.commontools.android.graphics.AHBitmap;
import com.calbedor.main.discovery.R;
import com.calbedor.mainlib.business.view.videoplayer.callback.ImageCallBack_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial.IVideoInitialView;
import com.calbedor.mainlib.common.blurry.Blurry;
import com.calbedor.mainlib.common.view.AHLabelView;
import com.calbedor.mainlib.utils.ImageUtils;

public class MuteVideoInitialView extends FrameLayout implements IVideoInitialView {

    private ImageView vThumb;
    private ImageView vStart;
    private AHLabelView vDuration;
    private LinearLayout stateContainer;
    private View stateHint;
    private TextView stateText;

    /**
     * Target for the blurred centre crop of the thumbnail, filled only by displayBlurView.
     */
    private AHPictureView vStartBlurView;

    public MuteVideoInitialView(@NonNull Context context) {
        this(context, null);
    }

    public MuteVideoInitialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MuteVideoInitialView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(getContext(), R.layout.video_player_view_mute_init, MuteVideoInitialView.this);
        initView();

    }

    public void initView() {
        vThumb = (ImageView) findViewById(R.id.thumb);
        vStart = (ImageView) findViewById(R.id.start);
        vStartBlurView = (AHPictureView) findViewById(R.id.start_blur_view);
        vDuration = (AHLabelView) findViewById(R.id.duration);
        stateContainer = (LinearLayout) findViewById(R.id.state_container);
        stateHint = findViewById(R.id.state_hint);
        stateText = (TextView) findViewById(R.id.state_text);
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
        return vStart;
    }

    @Override
    public View getDuration() {
        return vDuration;
    }

    @Override
    public void setThumbImage(String imgUrl, ImageInfo imageInfo) {
        vThumb.setImageDrawable(null);
        ImageUtils.setTag(vThumb, imageInfo);
        ImageCallBack_V2 imageCallBack = new ImageCallBack_V2();
        imageCallBack.setImageUrl(imgUrl, vThumb);
    }

    @Override
    public void setThumbImage(String imgUrl, ImageInfo imageInfo, int iconResource) {
        vThumb.setImageDrawable(null);
        ImageUtils.setTag(vThumb, imageInfo);
        ImageCallBack_V2 imageCallBack = new ImageCallBack_V2();
        imageCallBack.setImageUrl(imgUrl, vThumb);
    }

    @Override
    public void hidePlayState() {
        stateContainer.setVisibility(GONE);
        // Removing the pending runnable ends the loop, since it only reschedules itself when it
        // runs.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void showPlayState(boolean live, String info) {
        // A null or empty info leaves the badge as it was, neither shown nor hidden.
        if (!TextUtils.isEmpty(info)) {
            stateContainer.setVisibility(VISIBLE);
            stateText.setText(info);
            // The cast requires the state container's background to be a GradientDrawable;
            // setColor then recolours it in place.
            GradientDrawable gd = (GradientDrawable) stateContainer.getBackground();
            // Cancelling any pending blink first keeps two loops from running at once when
            // showPlayState is called repeatedly.
            handler.removeCallbacks(runnable);
            if (live) {
                gd.setColor(Color.parseColor("#FD4D4D"));
                stateHint.setVisibility(VISIBLE);
                // Live state starts the blink: after 1000 ms the runnable toggles the hint and
                // posts itself again.
                handler.postDelayed(runnable, 1000);
            } else {
                gd.setColor(Color.parseColor("#25C9FF"));
                // Non-live state hides the hint; any blink loop was already cancelled above.
                stateHint.setVisibility(GONE);
            }
        }
    }

    /**
     * A no-argument Handler binds to the thread that builds the view, so the blink's visibility
     * changes run on that thread.
     */
    private Handler handler = new Handler();
    // Blinks the live hint once per second
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // INVISIBLE rather than GONE keeps the hint's space, so the badge text does not shift
            // while blinking.
            stateHint.setVisibility(stateHint.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE);
            handler.postDelayed(runnable, 1000);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this the self-reposting runnable would keep running and holding the view after
        // it leaves the window.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setPlayIcon(int resId) {
        vStart.setImageResource(resId);

    }

    private void loadStartBlurImage(String imgUrl, int resource) {
        // The URL and target views must exist; the loaded bitmap reaches displayBlurView only
        // through the success callback, and failures do nothing.
        if (!TextUtils.isEmpty(imgUrl) && vStart != null && vStartBlurView != null && vStartBlurView != null) {
            final AHPictureView blurBgView = vStartBlurView;
            AHPictureHelper.getInstance().loadBitmap(imgUrl, new BitmapLoadListener() {
                @Override
                public void onFailure(String url, Throwable throwable) {

                }

                @Override
                public void onSuccess(String url, Bitmap bitmap) {
                    displayBlurView(blurBgView, bitmap, resource);
                }
            });
        }
    }

    // Blurs the centre square of the thumbnail behind the play button
    private void displayBlurView(AHPictureView blurBgView, Bitmap bitmap, int gResource) {

        if (blurBgView == null || bitmap == null) {
            return;
        }
        try {
            int width = 60;
            // 60 dp becomes pixels, for example 180 px at density 3.
            width = ScreenUtils.dpToPxInt(getContext(), width);
            // The offsets centre the square: a 720×405 bitmap with a 180 px side gives x = 270 and
            // y = 112.
            int location_x = (bitmap.getWidth() - width) / 2;
            int location_y = (bitmap.getHeight() - width) / 2;
            // A bitmap smaller than the square in either dimension gives a negative offset, so the
            // method returns without blurring or changing the icon.
            if (location_x < 0 || location_y < 0 || location_x + width > bitmap.getWidth() || location_y + width > bitmap.getHeight()) {
                return;
            }
            Bitmap viewInBit = AHBitmap.createBitmap(bitmap, location_x, location_y, width, width);

            // The blur runs asynchronously with radius 10 and sampling 5, overlaying black at
            // alpha 128 before drawing into blurBgView.
            Blurry.with(getContext())
                    .radius(10)
                    .sampling(5)
                    .color(Color.argb(128, 0, 0, 0))
                    .async()
                    .from(viewInBit)
                    .into(blurBgView);

            // A resource id of zero or less falls back to the default play drawable.
            if (gResource <= 0) {
                vStart.setImageDrawable(getContext().getResources().getDrawable(R.drawable.videoplayer_play));
            } else {
                vStart.setImageDrawable(getContext().getResources().getDrawable(gResource));
            }

        } catch (Exception e) {
            // Any failure in cropping, blurring or loading the icon is printed and not rethrown.
            e.printStackTrace();
        }


    }
}
