/*
 * A pull-to-refresh frame layout that, in every constructor, creates a custom header, installs it
 * as the header view and registers it for refresh UI callbacks, so the header updates its text as
 * the pull progresses; getHeader exposes that header for styling.
 */
package com.calbedor.main.discovery.view.refreshableview;

import android.content.Context;
import android.util.AttributeSet;

import com.calbedor.mainlib.common.view.pullrefreshview.Pull2RefreshFrameLayout;

public class Pull2RefreshCustomFrameLayout extends Pull2RefreshFrameLayout {

    private Pull2RefreshCustomHeader mPtrClassicHeader;

    public Pull2RefreshCustomFrameLayout(Context context) {
        super(context);
        initViews();
    }

    public Pull2RefreshCustomFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Pull2RefreshCustomFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        mPtrClassicHeader = new Pull2RefreshCustomHeader(getContext());
        setHeaderView(mPtrClassicHeader);
        addPtrUIHandler(mPtrClassicHeader);
    }

    public Pull2RefreshCustomHeader getHeader() {
        return mPtrClassicHeader;
    }
}
