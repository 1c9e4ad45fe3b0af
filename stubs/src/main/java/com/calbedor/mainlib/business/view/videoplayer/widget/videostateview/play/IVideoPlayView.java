/* Stand-in for the maker's video player: the layout shown while a video plays. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.play;

import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoPlayView extends IVideoStateView {
}
