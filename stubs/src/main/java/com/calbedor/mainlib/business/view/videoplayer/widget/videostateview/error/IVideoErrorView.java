/* Stand-in for the maker's video player: the layout shown when a video fails. */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.error;

import com.calbedor.mainlib.business.view.videoplayer.widget.videostateview.IVideoStateView;

public interface IVideoErrorView extends IVideoStateView {
}
