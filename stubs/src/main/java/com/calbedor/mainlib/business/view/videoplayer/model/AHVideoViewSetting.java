/* Stand-in for the maker's video player: which parts of the player show, kept as set. */
package com.calbedor.mainlib.business.view.videoplayer.model;

public class AHVideoViewSetting {

    public boolean isShowCenterStartButton = true;
    public boolean isShowTitleText = true;
    public boolean isShowBottomContainer = true;
    public boolean isShowAlongProgressBar = true;
    public boolean isShowBottomPlayButton = true;
    public boolean isShowVideoDefinitionView = true;
    public boolean isFastForwardAndRewind = true;

    public AHVideoViewSetting setIsShowCenterStartButton(boolean show) {
        isShowCenterStartButton = show;
        return this;
    }

    public AHVideoViewSetting setIsShowTitleText(boolean show) {
        isShowTitleText = show;
        return this;
    }

    public AHVideoViewSetting setIsShowBottomContainer(boolean show) {
        isShowBottomContainer = show;
        return this;
    }

    public AHVideoViewSetting setIsShowAlongProgressBar(boolean show) {
        isShowAlongProgressBar = show;
        return this;
    }

    public AHVideoViewSetting setIsShowBottomPlayButton(boolean show) {
        isShowBottomPlayButton = show;
        return this;
    }

    public AHVideoViewSetting setIsShowVideoDefinitionView(boolean show) {
        isShowVideoDefinitionView = show;
        return this;
    }

    public AHVideoViewSetting setIsFastForwardAndRewind(boolean on) {
        isFastForwardAndRewind = on;
        return this;
    }
}
