/* Stand-in for the maker's video player: the layout shown when a video ends. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.complete;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoCompleteView extends IVideoStateView {

    ImageView getThumbImageView();

    View getPlayButtonView();

    void setThumbImage(String imgUrl, ImageInfo imageInfo);
}
