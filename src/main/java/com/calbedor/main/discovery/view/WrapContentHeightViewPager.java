/*
 * Before the pager measures itself, it measures the page given to setCurrentView at the pager's
 * width with no height limit. That page's height becomes the pager's exact height. With no page
 * set, it measures as a plain ViewPager.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager as tall as its current page: setCurrentView names the page, and onMeasure measures
 * it and takes its height.
 */
public class WrapContentHeightViewPager extends ViewPager {

    private View mCurrentView;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mCurrentView != null) {
            // UNSPECIFIED lets the page report its full content height rather than one cut to the
            // pager's own spec.
            mCurrentView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mCurrentView.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setCurrentView(View currentView) {
        mCurrentView = currentView;
        // The new page's height only takes effect on the layout pass this requests.
        requestLayout();
    }
}
