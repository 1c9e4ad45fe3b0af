/* Stand-in for the maker's video player: the layout shown before a video starts. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.initial;

import android.view.View;
import android.widget.ImageView;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoInitialView extends IVideoStateView {

    ImageView getThumbImageView();

    View getPlayButtonView();

    View getDuration();

    void setThumbImage(String imgUrl, ImageInfo imageInfo);

    void setThumbImage(String imgUrl, ImageInfo imageInfo, int iconResource);

    void hidePlayState();

    void showPlayState(boolean live, String info);

    void setPlayIcon(int resId);
}
