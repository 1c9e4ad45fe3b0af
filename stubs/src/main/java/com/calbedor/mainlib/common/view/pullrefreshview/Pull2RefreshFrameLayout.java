/*
 * Stand-in for the host app's pull-to-refresh frame: a FrameLayout with a header view on top of
 * its content; it keeps the header's handlers and is not pulled here. A pull of 1.2 header heights
 * would start a refresh.
 */
package com.calbedor.mainlib.common.view.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class Pull2RefreshFrameLayout extends FrameLayout {

    private final List<Pull2RefreshUiHandler> handlers = new ArrayList<>();
    private View headerView;

    public Pull2RefreshFrameLayout(Context context) {
        super(context);
    }

    public Pull2RefreshFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Pull2RefreshFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setHeaderView(View header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addPtrUIHandler(Pull2RefreshUiHandler handler) {
        handlers.add(handler);
    }

    public float getRatioOfHeaderToHeightRefresh() {
        return 1.2f;
    }
}
