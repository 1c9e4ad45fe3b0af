/* Stand-in for the maker's video player: told of the player's play states. */
package com.calbedor.mainlib.business.view.videoplayer.listener;

public interface IPlayStateListener {

    void onStop();
}
