/* Stand-in for the maker's image helper: keeps an image's info as the view's tag. */
package com.calbedor.mainlib.utils;

import android.view.View;

import com.calbedor.commonlib.view.imageview.ImageInfo;

public class ImageUtils {

    public static void setTag(View view, ImageInfo imageInfo) {
        if (view != null) {
            view.setTag(imageInfo);
        }
    }
}
