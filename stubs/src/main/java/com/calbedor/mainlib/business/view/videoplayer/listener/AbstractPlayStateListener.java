/* Stand-in for the maker's video player: a play-state listener with empty state callbacks. */
package com.calbedor.mainlib.business.view.videoplayer.listener;

public abstract class AbstractPlayStateListener implements IPlayStateListener {

    public void onPlay() {
    }

    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    public void onPlayComplete() {
    }

    public void onChangeUiStateType(int uiStateType) {
    }

    public void onChangedScreenSizeBefore(boolean isFullScreen) {
    }

    public void onChangedScreenSizeAfter(boolean isFullScreen) {
    }
}
