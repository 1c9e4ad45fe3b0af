/*
 * Stand-in for the host app's pull-to-refresh frame: how far the header is pulled, in header
 * heights (nothing is pulled here).
 */
package com.calbedor.mainlib.common.view.pullrefreshview;

public class Pull2RefreshIndicator {

    public float getCurrentPercent() {
        return 0f;
    }
}
