/*
 * Builds center-cropped image display options with rounded corners. dpRadius is converted to whole
 * pixels using the application instance, not the given resources, and each call returns a new
 * AHDisplayOptions.
 */
package com.calbedor.main.discovery.util;

import android.content.res.Resources;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHDisplayOptions;
import com.calbedor.commonlib.view.imageview.AHRoundingParams;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.mainlib.core.AHBaseApplication;

/**
 * 发现用到的圆角的Helper类
 *
 */
public class DiscoveryRoundUtil {

    /**
     * 得到圆角的图片配置
     */
    public static AHDisplayOptions getRoundOption(Resources resources, int dpRadius) {
        AHDisplayOptions option = AHDisplayOptions.newInstance(resources,
                ImageView.ScaleType.CENTER_CROP);
        AHRoundingParams roundingParams = AHRoundingParams
                .fromCornersRadius(ScreenUtils.dpToPxInt(AHBaseApplication.getInstance(), dpRadius));
        option.setRoundingParams(roundingParams);
        return option;
    }
}
