/*
 * Stand-in for the maker's refreshable list: a RefreshableView over a ListView with a footer.
 * When load-more is on and the last row comes into view, the footer shows "loading" and
 * OnRefreshListener.onLoadMore is called once, until onLoadMoreComplete; the footer can show the
 * no-more text or the load-error text, and a tap on the error text asks again. Its pull-to-refresh
 * can be turned off.
 */
package com.calbedor.commonlib.view.refreshableview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AHRefreshableListView extends RefreshableView {

    private final ListView listView;
    private final RefreshableFooter footer;
    private AbsListView.OnScrollListener onScrollListener;
    private boolean loadMoreEnabled;
    private boolean loadingMore;
    private boolean pullRefreshEnabled = true;

    public AHRefreshableListView(Context context) {
        this(context, null);
    }

    public AHRefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        footer = new RefreshableFooter(context);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (footer.getState() == RefreshableFooter.STATE_ERROR) {
                    startLoadMore();
                }
            }
        });
        listView.addFooterView(footer, null, false);
        showFooter(false);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (onScrollListener != null) {
                    onScrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (onScrollListener != null) {
                    onScrollListener.onScroll(view, first, visible, total);
                }
                if (total > 0 && first + visible >= total && loadMoreEnabled && !loadingMore
                        && footer.getState() == RefreshableFooter.STATE_IDLE) {
                    startLoadMore();
                }
            }
        });
    }

    private void startLoadMore() {
        loadingMore = true;
        footer.setState(RefreshableFooter.STATE_LOADING);
        showFooter(true);
        if (getOnRefreshListener() != null) {
            getOnRefreshListener().onLoadMore();
        }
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

    @Override
    protected boolean isContentAtTop() {
        return listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= 0);
    }

    public RefreshableFooter getRefreshableFooter() {
        return footer;
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setDivider(Drawable divider) {
        listView.setDivider(divider);
    }

    public void setDividerHeight(int height) {
        listView.setDividerHeight(height);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        onScrollListener = listener;
    }

    /** Turning load-more on also ends a load in progress: the footer is ready for the next one. */
    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (enabled) {
            loadingMore = false;
            footer.setState(RefreshableFooter.STATE_IDLE);
        }
    }

    public void onLoadMoreComplete() {
        loadingMore = false;
        if (footer.getState() == RefreshableFooter.STATE_LOADING) {
            footer.setState(RefreshableFooter.STATE_IDLE);
        }
    }

    public void showFooter(boolean show) {
        footer.setVisibility(show ? VISIBLE : GONE);
        footer.setContentShown(show);
    }

    public void showFooterInfoNoMore() {
        loadingMore = false;
        footer.setState(RefreshableFooter.STATE_NO_MORE);
        showFooter(true);
    }

    public void showFooterInfoError() {
        loadingMore = false;
        footer.setState(RefreshableFooter.STATE_ERROR);
        showFooter(true);
    }
}
