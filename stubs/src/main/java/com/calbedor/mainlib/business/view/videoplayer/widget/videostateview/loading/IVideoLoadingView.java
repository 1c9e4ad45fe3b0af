/* Stand-in for the maker's video player: the layout shown while a video loads. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.loading;

import com.calbedor.commonlib.view.imageview.ImageInfo;
import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoLoadingView extends IVideoStateView {

    void initialLoadingStyle();

    void bufferLoadingStyle();

    void setThumbImage(String imgUrl, ImageInfo imageInfo);
}
