/*
 * Stand-in for the host app's page-load watcher: it ends no load by itself, so only a finished page
 * calls back, with initiativeFinish false.
 */
package com.calbedor.mainlib.common.util;

public class WebLoadProgressHelper {

    public void onPageStarted(String url, boolean reload, Callback callback) {
    }

    public void onReceivedError(String failingUrl) {
    }

    public void onPageFinished(Callback callback) {
        callback.onCallback(false);
    }

    public interface Callback {
        void onCallback(boolean initiativeFinish);
    }
}
