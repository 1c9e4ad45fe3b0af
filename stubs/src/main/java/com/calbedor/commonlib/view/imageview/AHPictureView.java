/*
 * Stand-in for the maker's image view: an ImageView that fetches its URL through AHPictureHelper
 * and shows the bitmap; until then, and when the fetch fails, it shows its placeholder (the
 * resource set with setImageResource, or that of its display options), and when the fetch fails the
 * failure image of its display options if they have one. An aspect ratio makes its height follow
 * its width. The flag of setPictureUrl(String, boolean) and setPerLoadBitmap change nothing.
 */
package com.calbedor.commonlib.view.imageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AHPictureView extends ImageView {

    private String pictureUrl;
    private float aspectRatio;
    private AHDisplayOptions displayOptions;
    private LoadCallback<ImageInfo, Animatable> loadCallback;

    public AHPictureView(Context context) {
        super(context);
    }

    public AHPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AHPictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPictureUrl(String url) {
        setPictureUrl(url, null);
    }

    public void setPictureUrl(String url, boolean flag) {
        setPictureUrl(url, null);
    }

    public void setPerLoadBitmap(boolean perLoad) {
    }

    public void setPictureUrl(final String url, final ImageInfo imageInfo) {
        pictureUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AHPictureHelper.getInstance().loadBitmap(url, new BitmapLoadListener() {
            @Override
            public void onSuccess(String loaded, Bitmap bitmap) {
                if (TextUtils.equals(loaded, pictureUrl)) {
                    setImageBitmap(bitmap);
                    if (loadCallback != null) {
                        loadCallback.onSuccess(Uri.parse(loaded), AHPictureView.this, imageInfo, null);
                    }
                }
            }

            @Override
            public void onFailure(String failed, Throwable throwable) {
                if (!TextUtils.equals(failed, pictureUrl)) {
                    return;
                }
                if (displayOptions != null && displayOptions.getFailureImage() != 0) {
                    setImageResource(displayOptions.getFailureImage());
                }
                if (loadCallback != null) {
                    loadCallback.onFailure(Uri.parse(failed), AHPictureView.this, throwable);
                }
            }
        });
    }

    public void setLoadCallback(LoadCallback<ImageInfo, Animatable> loadCallback) {
        this.loadCallback = loadCallback;
    }

    public void setDisplayOptions(AHDisplayOptions displayOptions) {
        this.displayOptions = displayOptions;
        if (displayOptions != null && displayOptions.getScaleType() != null) {
            setScaleType(displayOptions.getScaleType());
        }
        if (displayOptions != null && displayOptions.getPlaceholderImage() != 0 && getDrawable() == null) {
            setImageResource(displayOptions.getPlaceholderImage());
        }
    }

    /** Height = width * ratio. */
    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, (int) (width * aspectRatio));
        }
    }
}
