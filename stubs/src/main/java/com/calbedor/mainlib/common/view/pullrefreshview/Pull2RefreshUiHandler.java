/* Stand-in for the host app's pull-to-refresh frame: what its header hears as the pull goes on. */
package com.calbedor.mainlib.common.view.pullrefreshview;

public interface Pull2RefreshUiHandler {

    void onUIReset(Pull2RefreshFrameLayout frame);

    void onUIRefreshPrepare(Pull2RefreshFrameLayout frame);

    void onUIRefreshBegin(Pull2RefreshFrameLayout frame);

    void onUIRefreshComplete(Pull2RefreshFrameLayout frame);

    void onUIPositionChange(Pull2RefreshFrameLayout frame, boolean isUnderTouch, byte status, Pull2RefreshIndicator indicator);
}
