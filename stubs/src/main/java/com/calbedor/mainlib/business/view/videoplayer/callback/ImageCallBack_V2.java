/* Stand-in for the maker's video player: loads a thumbnail URL into an image view. */
package com.calbedor.mainlib.business.view.videoplayer.callback;

import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.AHPictureView;

public class ImageCallBack_V2 {

    public void setImageUrl(String url, ImageView view) {
        if (view instanceof AHPictureView) {
            ((AHPictureView) view).setPictureUrl(url);
        }
    }
}
