/*
 * Stand-in for the maker's image view: how a picture is shown (scale type, corners, placeholder,
 * failure image), kept as set.
 */
package com.calbedor.commonlib.view.imageview;

import android.content.res.Resources;
import android.widget.ImageView;

public class AHDisplayOptions {

    private ImageView.ScaleType scaleType;
    private AHRoundingParams roundingParams;
    private int placeholderImage;
    private int failureImage;

    public static AHDisplayOptions newInstance(Resources resources, ImageView.ScaleType scaleType) {
        AHDisplayOptions options = new AHDisplayOptions();
        options.scaleType = scaleType;
        return options;
    }

    public void setRoundingParams(AHRoundingParams roundingParams) {
        this.roundingParams = roundingParams;
    }

    public void setPlaceholderImage(int placeholderImage) {
        this.placeholderImage = placeholderImage;
    }

    public void setFailureImage(int failureImage) {
        this.failureImage = failureImage;
    }

    int getFailureImage() {
        return failureImage;
    }

    int getPlaceholderImage() {
        return placeholderImage;
    }

    public ImageView.ScaleType getScaleType() {
        return scaleType;
    }
}
