/*
 * A list scroll listener that does two jobs. It passes the visible range to the banner adapter,
 * and it decides, by scroll direction, whether to broadcast a show or hide signal for the search
 * bar. Within one row, direction comes from the change in the top child's offset and must pass a
 * 5dp threshold. When the first visible row changes, direction comes from the row index. Whether
 * animation runs at all depends on an A/B version read once at construction and on a switch set
 * from outside.
 */
package com.calbedor.main.discovery.util;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AbsListView;

import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.adapter.BannerViewWrapperAdapter;
import com.calbedor.mainlib.business.sdk.SdkUtil;

public class AnimOnScrollListener implements AbsListView.OnScrollListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * The top offset of the first child at the last direction change. It is the baseline for
     * movement within a row.
     */
    private int mLastScrollY;
    private int mPreviousFirstVisibleItem;
    /**
     * 5dp converted to pixels, for example 10px at density 2.
     */
    private int upScrollThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(), 5);
    private int downScrollThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(), 5);
    private int topAnimThreshold = ScreenUtils.dpToPxInt(PluginContext.getInstance().getContext(), 5);
    public static final String SEARCH_BAR_MOVE_ANIMATION = "dynamic_extention_bar_state";
    public static final String ABTEST_SEARCH_KEY = "android_article_navigation_test";
    private String mNavABTestVersion = SdkUtil.getSdkABVersion(ABTEST_SEARCH_KEY);
    private boolean isNeedAnimationWitSearch = true;

    private BannerViewWrapperAdapter mAdapter;

    public void setAdapter(BannerViewWrapperAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setNeedAnimationWitSearch(boolean isNeedAnimationWitSearch) {
        this.isNeedAnimationWitSearch = isNeedAnimationWitSearch;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // An empty list is ignored, so the adapter never receives a range like 0..-1.
        if (totalItemCount == 0) {
            return;
        }
        if (mAdapter != null) {
            // The last visible index is first + count - 1, so 0 and 6 give 0..5.
            mAdapter.onListScroll(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
        }
        if(!performAnimation()) {
            return;
        }
        // A falling top offset means the content moved up. For example, a baseline of -10 and a
        // new offset of -22 is 12px, which passes a 10px threshold and hides the bar. The baseline
        // only moves after a signal, so small moves add up.
        if (isSameRow(firstVisibleItem)) {
            int newScrollY = getTopItemScrollY(view);
            int scrollY = Math.abs(mLastScrollY - newScrollY);
            if (mLastScrollY > newScrollY) {
                if (scrollY > downScrollThreshold) {
                    scrollDown(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    mLastScrollY = newScrollY;
                }
            } else {
                if (scrollY > upScrollThreshold) {
                    scrollUp(view, firstVisibleItem, visibleItemCount, totalItemCount);
                    mLastScrollY = newScrollY;
                }
            }
        } else {
            // A higher first index counts as scrolling down. Equal or lower counts as up, and the
            // baseline is reset for the new row.
            if (firstVisibleItem > mPreviousFirstVisibleItem) {
                scrollDown(view, firstVisibleItem, visibleItemCount, totalItemCount);
            } else {
                scrollUp(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            mLastScrollY = getTopItemScrollY(view);
            mPreviousFirstVisibleItem = firstVisibleItem;
        }
    }

    private void scrollUp(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For version C, the bar is shown near the top of any row. For version B, it is shown only
        // when the first item is near the top.
        if(mNavABTestVersion != null && mNavABTestVersion.equals("C")) {
            if(Math.abs(getTopItemScrollY(view)) <= topAnimThreshold) {
                notifyPerformAnim(true);
            }
        }

        if(mNavABTestVersion != null && mNavABTestVersion.equals("B")) {
            if(firstVisibleItem == 0) {
                if(Math.abs(getTopItemScrollY(view)) <= topAnimThreshold){
                    notifyPerformAnim(true);
                }
            }
        }
    }

    private void scrollDown(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Every downward scroll sends hide.
        notifyPerformAnim(false);
    }

    /**
     * Sends a local broadcast with state 1 for show or 0 for hide, and isfirstscreen always 1.
     */
    public void notifyPerformAnim(boolean state) {
        int send = state?1:0;
        Intent it = new Intent(SEARCH_BAR_MOVE_ANIMATION);
        it.putExtra("state",send);
        it.putExtra("isfirstscreen",1);
        LocalBroadcastManager.getInstance(PluginContext.getInstance().getContext()).sendBroadcast(it);
    }

    private boolean isSameRow(int firstVisibleItem) {
        return firstVisibleItem == mPreviousFirstVisibleItem;
    }

    private int getTopItemScrollY(AbsListView view) {
        // Returns 0 when there is no view or no child.
        if (view == null || view.getChildAt(0) == null) {
            return 0;
        }
        View topChild = view.getChildAt(0);
        return topChild.getTop();
    }

    public boolean performAnimation() {
        // Animation runs only when the version is known and is neither A nor X, and the search
        // switch is on.
        if (mNavABTestVersion == null) {
            return false;
        }
        if (mNavABTestVersion.equals("A") || mNavABTestVersion.equals("X")) {
            return false;
        }
        if(!isNeedAnimationWitSearch) {
            return false;
        }
        return true;
    }
}
