/*
 * An abstract banner that lays a ViewPager and an overlaid indicator bar in a RelativeLayout and
 * scrolls pages endlessly. The adapter holds count+2 pages: position 0 repeats the last item and
 * position count+1 repeats the first. When a scroll settles on one of these copies, the pager
 * jumps without animation to the matching real page, and every position given to subclasses and
 * listeners is first mapped back through getRealPosition. A Handler-based ScrollEngine posts
 * delayed messages that advance one page per interval. Touch down and a hidden window stop it;
 * lifting, cancelling and becoming visible restart it. Touch dispatch also decides once per
 * gesture whether the parent may intercept, judged by the slope of the first movement.
 */
package com.calbedor.main.discovery.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 可自动轮播图片的ViewPager抽象实现，以下为示例代码
 * public class BannerExample extends BaseBanner<Integer> {
 *      View onCreateItemView(int position) {
 *         ImageView imageView = new ImageView(context);
 *         imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(dm.widthPixels * 0.47)));
 *         imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
 *     return imageView;
 *     }
 *
 *     View onCreateIndicator() {
 *        View indicator = new View(context);
 *        ..
 *        return indicator;
 *    }
 *
 *    void setCurrentIndicator(int position) {
 *          xxxx改变当前指示器
 *    }
 * }
 * </pre>
 */
public abstract class BaseBanner<E> extends RelativeLayout {
    /**
     * Held by reference from setSource; count mirrors its size, and adapter positions are mapped
     * onto its indices.
     */
    protected List<E> list = new ArrayList<>();//缓存数据
    protected ViewPager vp;//ui
    protected LinearLayout ll_indicator_container;
    protected Context context;
    protected int count;//数据数量
    protected boolean isAutoScrollEnable = true;
    private ScrollEngine<E> mScrollEngine = null;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private OnItemClickL onItemClickL;

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * getPageScale, the bar padding getters, getIsIndicatorShow and getInterval all run inside
     * this constructor, before a subclass's own field initializers, so their results must not
     * depend on subclass fields.
     */
    public BaseBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // 1.vp
        vp = new ViewPager(context);
        // The page is as wide as the screen and its height is width times scale. For example, 1080
        // px with scale 0.47 gives 507 px; a scale outside 0..1 is treated as 1.
        int itemWidgh = dm.widthPixels;
        float scale = getPageScale();
        if (scale < 0.0f || scale > 1.0f) {
            scale = 1.0f;
        }
        final int itemHeight = (int) (itemWidgh * scale);
        final RelativeLayout.LayoutParams lp_vp = new RelativeLayout.LayoutParams(itemWidgh,
                itemHeight);
        addView(vp, lp_vp);
        // 2.bottom bar
        RelativeLayout rl_bottom_bar_parent = new RelativeLayout(context);
        // The bar's parent uses the same size as the pager and is added after it, so it overlays
        // the pager, and the bar is pinned to its bottom edge.
        addView(rl_bottom_bar_parent, lp_vp);
        LinearLayout ll_bottom_bar = new LinearLayout(context);
        LayoutParams lp2 = new LayoutParams(itemWidgh, LayoutParams.WRAP_CONTENT);
        lp2.addRule(ALIGN_PARENT_BOTTOM);
        rl_bottom_bar_parent.addView(ll_bottom_bar, lp2);
        ll_bottom_bar.setBackgroundColor(Color.TRANSPARENT);
        ll_bottom_bar.setPadding(getBarPaddingLeft(), getBarPaddingTop(), getBarPaddingRight(), getBarPaddingBottom());
        // Turning off clipping here and on the container lets indicator views draw past their
        // parents' bounds.
        ll_bottom_bar.setClipChildren(false);
        ll_bottom_bar.setClipToPadding(false);
        // 容器
        ll_indicator_container = new LinearLayout(context);
        ll_indicator_container.setGravity(Gravity.CENTER);
        ll_indicator_container.setVisibility(getIsIndicatorShow() ? VISIBLE : INVISIBLE);
        ll_indicator_container.setClipChildren(false);
        ll_indicator_container.setClipToPadding(false);
        ll_bottom_bar.setGravity(Gravity.CENTER);
        ll_bottom_bar.addView(ll_indicator_container);
        // 3.ScrollEngine
        mScrollEngine = new ScrollEngine<>(this, getInterval());
    }

    public int getBarPaddingLeft() {
        return 0;
    }

    public int getBarPaddingTop() {
        return 0;
    }

    public int getBarPaddingRight() {
        return 0;
    }

    //    设置自定义的bar高度
    public int getBarPaddingBottom() {
        return 0;
    }

    public boolean getIsIndicatorShow() {
        return true;
    }

    /**
     * The page height as a fraction of the screen width; values outside 0..1 fall back to 1.
     */
    public abstract float getPageScale();

    public abstract View onCreateItemView(int position);

    public abstract View onCreateIndicator();

    /**
     * Called with the real item index, 0..count-1, each time a page is selected.
     */
    public abstract void setCurrentIndicator(int position);


    //外部设置，需要显示的
    public void setSource(List<E> beans) {
        list = beans;
        // A null list counts as empty and clears the adapter instead of being stored as data.
        count = beans == null ? 0 : beans.size();
        if (count > 0) {
            InnerBannerAdapter innerAdapter = new InnerBannerAdapter();
            vp.setAdapter(innerAdapter);
            // The limit equals count+2, so every page, including the two copies, stays created.
            vp.setOffscreenPageLimit(innerAdapter.getCount());//设置可缓存页面数量
            // Item 1 is the first real item, because position 0 is the copy of the last one.
            vp.setCurrentItem(1);
            vp.setOnPageChangeListener(new InnerOnPageChangeListener());
            innerAdapter.notifyDataSetChanged();
            // Built once per non-empty setSource and swapped into the container; a null indicator
            // leaves the previous one in place.
            final View indicator = onCreateIndicator();
            if (indicator != null) {
                ll_indicator_container.removeAllViews();
                ll_indicator_container.addView(indicator);
            }
        } else {
            vp.setAdapter(null);
        }
    }

    public void setAutoScrollEnable(boolean isAutoScrollEnable) {
        this.isAutoScrollEnable = isAutoScrollEnable;
    }

    public void setIndicatorShow(boolean isIndicatorShow) {
        ll_indicator_container.setVisibility(isIndicatorShow ? VISIBLE : INVISIBLE);
    }

    public long getInterval() {
        return 5000;
    }

    /**
     * Moves exactly one adapter position; wrapping past the copies is done later in
     * onPageScrollStateChanged.
     */
    private void scrollToNextItem() {
        vp.setCurrentItem(vp.getCurrentItem() + 1, true);
    }

    public void startScroll() {
        // Needs data, no engine already running, and auto scroll enabled. The flag is only checked
        // here, so setting it false does not halt a loop already running unless stopScroll is
        // called.
        if (isValid() && !mScrollEngine.isAutoScrolling && isAutoScrollEnable) {
            mScrollEngine.stop();
            mScrollEngine.start();
        }
    }

    public void stopScroll() {
        mScrollEngine.stop();
    }

    private float mTouchDownY = 0f;
    private float mTouchDownX = 0f;
    private boolean mDisallow = false;//默认上下滑动有效

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mTouchDownX = ev.getX();
                mTouchDownY = ev.getY();
                mDisallow = false;
                break;

            case MotionEvent.ACTION_UP:
                mTouchDownY = 0f;
                mTouchDownX = 0f;
                mDisallow = false;
                break;

            case MotionEvent.ACTION_MOVE:
                final float yDiff = Math.abs(ev.getY() - mTouchDownY);
                final float xDiff = Math.abs(ev.getX() - mTouchDownX);
                if (yDiff > 1 && xDiff > 1 && !mDisallow) {
                    mDisallow = true;
                    // Example: dy 30 and dx 10 give a slope of 3, which is above 1, so the parent
                    // may take the vertical scroll; dy 5 and dx 20 give 0.25, which keeps the
                    // swipe in the banner.
                    if (yDiff / xDiff > SLOPE_K) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
        }
        // Touching stops auto-scroll and lifting or a cancelled gesture restarts it.
        switch (action) {
            // A finger on the banner halts auto scrolling so a page does not change under the
            // user's touch.
            case MotionEvent.ACTION_DOWN:
                stopScroll();
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startScroll();
                break;
        }
        // The event always reaches the normal dispatch, and its result is returned.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The vertical-to-horizontal slope ratio above which a move is treated as vertical.
     */
    private final float SLOPE_K = 1;

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // A hidden window stops the handler, so no page advances are posted while the banner
        // cannot be seen.
        if (visibility != View.VISIBLE) {
            stopScroll();
        } else {
            startScroll();
        }
    }

    /**
     * Example with count 3: adapter positions run 0..4, and 0 maps to 2, 4 maps to 0, and 1..3 map
     * to 0..2.
     */
    protected int getRealPosition(int position) {
        int realPosition = 0;
        if (position == 0) {
            realPosition = count - 1;
        } else if (position == count + 1) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
        }
        return realPosition;
    }

    protected int getRealCurrentItem() {
        return getRealPosition(vp.getCurrentItem());
    }

    protected int dp2px(float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5, which
        // casts to 28.
        return (int) (dp * scale + 0.5f);
    }

    private float sp2px(float sp) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        // Unlike dp2px, the result is not rounded.
        return sp * scale;
    }

    private class InnerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last selected adapter position, read when scrolling goes idle to decide whether to
         * jump.
         */
        private int internalPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            internalPosition = position;
            setCurrentIndicator(getRealPosition(position));
            if (onPageChangeListener != null) {
                // The external listener's onPageSelected and onPageScrolled both get the real
                // position.
                onPageChangeListener.onPageSelected(getRealPosition(position));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (onPageChangeListener != null) {
                onPageChangeListener.onPageScrollStateChanged(state);
            }
            // Example with count 3: swiping forward from 3 selects 4, and when idle the pager
            // jumps to 1. Swiping back from 1 selects 0, which jumps to 3. Without animation, the
            // jump looks like a continuous loop.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                if (internalPosition == count + 1) {
                    vp.setCurrentItem(1, false);
                } else if (internalPosition == 0) {
                    vp.setCurrentItem(count, false);
                }
            }
        }
    }

    protected boolean isValid() {
        return vp != null && count > 0;
    }

    private class InnerBannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Two extra pages hold the wrap-around copies at both ends.
            return count + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = null;
            // p is captured per page, so a copy at either end reports the same list element and
            // index as the real page it repeats.
            final int p = getRealPosition(position);
            // Items at both ends are created twice, once for the real page and once for the copy.
            // The returned view must not be null, because a click listener is set on it at once.
            view = onCreateItemView(p);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickL != null) {
                        onItemClickL.onItemClick(list.get(p), p);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Static, and holding the banner only through a WeakReference, so delayed messages in the
     * queue do not keep the banner reachable.
     */
    private static class ScrollEngine<E> extends Handler {
        private static final int HANDLE_SCROLL = 100;
        private long interval = 5000;
        private boolean isAutoScrolling;
        private final WeakReference<BaseBanner<E>> autoPager;

        public ScrollEngine(BaseBanner<E> autoPager, long interval) {
            this.interval = interval;
            this.autoPager = new WeakReference<BaseBanner<E>>(autoPager);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each message advances one page and schedules the next. If the flag has been cleared
            // by then, stop makes sure no message stays pending.
            if (msg.what == HANDLE_SCROLL) {
                BaseBanner<E> pager = autoPager.get();
                if (pager != null) {
                    if (isAutoScrolling) {
                        pager.scrollToNextItem();
                        loop();
                    } else {
                        stop();
                    }
                }
            }
        }

        public void start() {
            // The flag guard stops a second start from beginning a parallel chain of messages.
            if (!isAutoScrolling) {
                isAutoScrolling = true;
                loop();
            }
        }

        private void loop() {
            sendEmptyMessageDelayed(HANDLE_SCROLL, interval);
        }

        public void stop() {
            if (isAutoScrolling) {
                isAutoScrolling = false;
                // Dropping pending messages ensures that a stopped engine advances no more pages.
                removeMessages(HANDLE_SCROLL);
            }
        }
    }

    public interface OnItemClickL {
        /**
         * Receives the list element as an Object along with its real index.
         */
        public void onItemClick(Object o, int position);
    }

    public void addOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        // Only one external listener is kept; a later call replaces the earlier one.
        onPageChangeListener = l;

    }


    public void setOnItemClickL(OnItemClickL onItemClickL) {
        this.onItemClickL = onItemClickL;
    }
}
