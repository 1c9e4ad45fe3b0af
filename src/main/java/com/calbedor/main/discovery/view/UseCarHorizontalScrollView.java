/*
 * Passes each scroll position change on to one optional listener, after the scroll view has
 * handled it itself. With no listener set, it behaves as a plain HorizontalScrollView.
 */
package com.calbedor.main.discovery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that tells its listener each scroll change.
 */
public class UseCarHorizontalScrollView extends HorizontalScrollView {

    public interface onScrollChangedListener {
        /**
         * l and t are the new horizontal and vertical scroll offsets, and oldl and oldt the
         * previous ones, as View.onScrollChanged gives them.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    private onScrollChangedListener mScrollListener;

    public UseCarHorizontalScrollView(Context context) {
        super(context);
    }

    public UseCarHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(onScrollChangedListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener != null) {
            mScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
