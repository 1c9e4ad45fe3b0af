/*
 * Decides whether the scrollable view inside an outer scroller is at its top, and forwards flings
 * to it. A caller sets the current ScrollableContainer; the instance isTop and smoothScrollBy then
 * ask that container for its view and pick a check by the view's type. The static isTop covers
 * list, web, recycler and scroll views independently of any container. BaseScrollableContainer
 * adapts any object with a public getScrollableView method to the container interface by
 * reflection.
 */
package com.calbedor.main.discovery.view.scrollablelayout;

import android.annotation.SuppressLint;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.util.LogUtil;
import com.facebook.react.views.scroll.ReactScrollView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 概要：辅助类
 * <p>
 * Helper to set current scrollable container to outer scroller
 */

public class ScrollableHelper {
    /**
     * interface of scrollable container
     */
    public static interface ScrollableContainer {
        /**
         * return current scrollable view
         */
        View getScrollableView();

        boolean isTop();

        void scrollToTop();
    }

    /**
     * base implement for {@link ScrollableContainer}
     */
    public static class BaseScrollableContainer implements ScrollableContainer {
        /**
         * Null when the reflective lookup in the constructor fails.
         */
        private ListView listView;

        /**
         * Looks up a public no-argument getScrollableView on the instance and casts the result to
         * ListView. If the method is missing, throws, or returns another type, the error is
         * printed and listView stays null.
         */
        private BaseScrollableContainer(Object instance) {
            Class cls = instance.getClass();
            try {
                Method m = cls.getMethod("getScrollableView");
                 listView = (ListView) m.invoke(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void scrollToTop() {
            // Moves the list back to its first item.
            listView.setSelection(0);
        }

        /**
         * Uses the static type-based check, so a null list reports true.
         */
        @Override
        public boolean isTop() {
            return ScrollableHelper.isTop(listView);
        }

        @Override
        public View getScrollableView() {
            return listView;
        }
    }

    /**
     * Each call builds a new container; the instance needs a public getScrollableView that returns
     * a ListView.
     */
    public static BaseScrollableContainer create(Object instance) {
        return new BaseScrollableContainer(instance);
    }

    public void setCurrentScrollableContainer(ScrollableContainer scrollableContainer) {
        mCurrentScrollableContainer = scrollableContainer;
    }

    private View getScrollableView() {
        return mCurrentScrollableContainer == null ? null : mCurrentScrollableContainer.getScrollableView();
    }

    /**
     * The checks run in order, so an AHRefreshableListView is matched before the plain ListView
     * branch. With no container or a null view the answer is true. A view of no known type throws
     * only in debug builds and otherwise also reports true.
     */
    public boolean isTop() {
        View scrollableVIew = getScrollableView();
        boolean isTop = true;
        if (scrollableVIew != null) {
            if (scrollableVIew instanceof AHRefreshableListView) {
                isTop = isAHRefreshableListView((AHRefreshableListView) scrollableVIew);
            } else if (scrollableVIew instanceof RecyclerView) {
                isTop = isRecyclerView((RecyclerView) scrollableVIew);
            } else if(scrollableVIew instanceof ListView){
                isTop = isListViewScrollable((ListView)scrollableVIew);
            } else if (scrollableVIew instanceof ReactScrollView){
                isTop = isScrollViewTop((ScrollView)scrollableVIew);
            } else if (scrollableVIew.getTag()!=null && "AHCommRNFragment".equals(scrollableVIew.getTag()) && scrollableVIew instanceof ViewGroup){
                List<ScrollView> childViews = getChildViews(scrollableVIew);
                LogUtil.d("jingdq","AHCommRNFragment size:"+childViews.size());
                if (!CollectionUtils.isEmpty(childViews)){
                    ScrollView scrollView = childViews.get(0);
                    isTop = isScrollViewTop(scrollView);
                }
            } else if(AHClientConfig.getInstance().isDebug()) {
                throw new IllegalStateException("scrollableView must be a instance of AHRefreshableListView or RecyclerView");
            }
        }
        return isTop;
    }

    /**
     * Unlike the instance method, an unknown view type logs and returns false, while null returns
     * true; AHRefreshableListView is tested first.
     */
    public static boolean isTop(View sillView){
        if (sillView == null) {
            return true;
        } else if (sillView instanceof AHRefreshableListView) {
            return isAHRefreshableListView((AHRefreshableListView) sillView);
        } else if (sillView instanceof AbsListView){
            return isAbsListView((AbsListView) sillView);
        } else if (sillView instanceof WebView) {
            return isWebViewTop((WebView) sillView);
        } else if (sillView instanceof RecyclerView) {
            return isRecyclerViewTop((RecyclerView) sillView);
        } else if (sillView instanceof ScrollView) {
            return isScrollViewTop((ScrollView) sillView);
        }else {
            LogUtil.d("ScrollableHelper","未知类型滚动视图");
        }

        return false;
    }

    private static boolean isAbsListView(AbsListView sillView) {
        if (sillView != null) {
            int firstVisibleItem = sillView.getFirstVisiblePosition();
            View childAt = sillView.getChildAt(0);
            // With no children the list counts as at the top. Otherwise the first item must be
            // position 0 with its top edge at 0, so a first item scrolled up by 12px gives false.
            boolean isScrollToTop = childAt == null || firstVisibleItem == 0 && childAt.getTop() == 0;
            return isScrollToTop;
        }

        return false;
    }

    private static boolean isWebViewTop(WebView sillView){
        if (sillView != null){
            // A WebView tagged intercept never reports the top, whatever its scroll position.
            if(sillView.getTag() == null || !("intercept".equals(sillView.getTag()))){
                int webScrollY = sillView.getScrollY();
                if(webScrollY <= 0){
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean isScrollViewTop(ScrollView sillView){
        if (sillView != null){
            int webScrollY = sillView.getScrollY();
            if(webScrollY <= 0){
                return true;
            }
        }
        return false;
    }

    private static boolean isRecyclerViewTop(RecyclerView sillView) {
        if (sillView != null) {
            RecyclerView.LayoutManager layoutManager = sillView.getLayoutManager();
            // Only LinearLayoutManager and its subclasses are checked; any other layout manager,
            // or none, gives false.
            if (layoutManager instanceof LinearLayoutManager) {
                int firstVisibleItem = 0;
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View childAt = sillView.getChildAt(0);
                boolean isScrollToTop = null == childAt || firstVisibleItem == 0 && null != childAt && childAt.getTop() == 0;
                return isScrollToTop;
            }
        }

        return false;
    }

    /**
     * 从一个view中找出所有的ScrollView及子类
     */
    private List<ScrollView> getChildViews(View aim){
        // Breadth-first walk: a ScrollView is collected but not descended into, so ScrollViews
        // nested inside another ScrollView are not returned, and shallower ones come first; a
        // ScrollView passed as aim is returned alone.
        List<ScrollView> viewList = new ArrayList<>();
        if(aim instanceof ViewGroup){
            ViewGroup parent = (ViewGroup)aim;
            LinkedList<ViewGroup> linkedList = new LinkedList<>();
            linkedList.add(parent);
            while(!linkedList.isEmpty()){
                ViewGroup node = linkedList.removeFirst();
                if(node instanceof ScrollView){
                    viewList.add((ScrollView)node);
                } else {
                    for(int i = 0 , count = node.getChildCount(); i < count ; i++){
                        View child = node.getChildAt(i);
                        if(child instanceof ScrollView){
                            viewList.add((ScrollView)child);
                        } else if(child instanceof ViewGroup){
                            linkedList.addLast((ViewGroup)child);
                        }
                    }
                }
            }
        }
        return viewList;
    }

    private static boolean isAHRefreshableListView(AHRefreshableListView sillView) {
        if (sillView != null) {
            // Reads the list wrapped by the refreshable view and applies the same rule as
            // isAbsListView.
            int firstVisibleItem = ((ListView) sillView.getListView()).getFirstVisiblePosition();
            View childAt = ((ListView) sillView.getListView()).getChildAt(0);
            boolean isScrollToTop = childAt == null || firstVisibleItem == 0 && childAt.getTop() == 0;
            return isScrollToTop;
        }

        return false;
    }

    private static boolean isRecyclerView(RecyclerView sillView) {
        if (sillView != null) {
            int webScrollY = sillView.getScrollY();
            // canScrollVertically(-1) is false once no further upward scrolling is possible, which
            // is taken as the top.
            boolean isScrollToTop = !sillView.canScrollVertically(-1);
            return isScrollToTop;
        }

        return false;
    }

    private static boolean isListViewScrollable(ListView sillView) {
        if (sillView != null) {
            boolean isScrollToTop = !sillView.canScrollVertically(-1);
            return isScrollToTop;
        }
        return false;
    }

    /**
     * Only AbsListView targets move. From Lollipop on, the list is flung with velocityY and
     * distance and duration are ignored. Before that, it scrolls by distance over duration
     * milliseconds and velocityY is ignored. Any other view, or no container, leaves nothing
     * scrolled.
     */
    @SuppressLint("NewApi")
    public void smoothScrollBy(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            AbsListView absListView = (AbsListView) scrollableView;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                absListView.fling(velocityY);
            } else {
                absListView.smoothScrollBy(distance, duration);
            }
        } 
    }

    /**
     * Set by setCurrentScrollableContainer; while it is null, isTop returns true and
     * smoothScrollBy does nothing.
     */
    private ScrollableContainer mCurrentScrollableContainer;
}
