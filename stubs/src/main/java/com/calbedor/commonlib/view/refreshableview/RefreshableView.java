/*
 * Stand-in for the maker's pull-to-refresh container: a vertical layout with a header over its
 * content. A downward drag that starts while the content is at its top and goes further than the
 * header's height shows the header as refreshing and calls OnRefreshListener.onRefresh;
 * onRefreshComplete hides it again.
 */
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class RefreshableView extends LinearLayout {

    private final TextView header;
    private OnRefreshListener onRefreshListener;
    private HeaderScrollListener headerScrollListener;
    private boolean refreshing;
    private float downY = -1;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setText("正在刷新...");
        header.setTextColor(Color.DKGRAY);
        header.setGravity(Gravity.CENTER);
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        header.setMinHeight(height);
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    /** True when the content shows its first row at its top. */
    protected abstract boolean isContentAtTop();

    public View getRefreshableHeaderView() {
        return header;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    protected OnRefreshListener getOnRefreshListener() {
        return onRefreshListener;
    }

    public void setHeaderScrollListener(HeaderScrollListener listener) {
        headerScrollListener = listener;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        if (headerScrollListener != null) {
            headerScrollListener.onHeaderScroll(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isContentAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > 0 && isContentAtTop();
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (headerScrollListener != null && downY >= 0) {
                    headerScrollListener.onHeaderScroll((int) (downY - ev.getY()));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (downY >= 0 && ev.getY() - downY > header.getMinHeight() && !refreshing) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    if (onRefreshListener != null) {
                        onRefreshListener.onRefresh();
                    }
                }
                downY = -1;
                return true;
            default:
                downY = -1;
                return super.onTouchEvent(ev);
        }
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface HeaderScrollListener {
        void onHeaderScroll(int scrollY);
    }
}
