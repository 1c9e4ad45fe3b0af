/* Stand-in for the maker's video player: whether the mobile-network prompt is skipped. */
package com.calbedor.mainlib.business.view.videoplayer.callback;

public abstract class AbsShowVideo234GAlertCallback {

    public abstract boolean onInterceptAlert();
}
