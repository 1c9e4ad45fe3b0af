/* Stand-in for the maker's video player: the layout shown when a video fails. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error;

import android.view.View;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoErrorView extends IVideoStateView {

    View getReplayView();

    void setThumbImage(String imgUrl, String duration, ImageInfo imageInfo);

    void setPlayIcon(int resId);
}
