/* Stand-in for the maker's remote image view of a fixed ratio: the AHPictureView stand-in. */
package com.calbedor.mainlib.business.ui.selectimg.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.commonlib.view.imageview.AHPictureView;

public class FixedScaleRemoteImageView extends AHPictureView {

    public FixedScaleRemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        setPictureUrl(url);
    }

    /** Height = width * ratio. */
    public void setRatio(float ratio) {
        setAspectRatio(ratio);
    }
}
