/*
 * Stand-in for the maker's list with a header image: the refreshable list of commonlib, whose
 * pull-to-refresh can be turned off.
 */
package com.calbedor.mainlib.common.view.headerimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;

public class AHHeaderImageListView extends AHRefreshableListView {

    private boolean pullRefreshEnabled = true;

    public AHHeaderImageListView(Context context) {
        this(context, null);
    }

    public AHHeaderImageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pullRefreshEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pullRefreshEnabled && super.onTouchEvent(ev);
    }
}
