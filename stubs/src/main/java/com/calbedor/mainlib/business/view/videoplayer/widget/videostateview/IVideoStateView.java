/* Stand-in for the maker's video player: a state layout of the player (its view). */
package com.calbedor.mainlib.business.view.videoplayer.widget.videostateview;

import android.view.View;

public interface IVideoStateView {

    View getView();
}
