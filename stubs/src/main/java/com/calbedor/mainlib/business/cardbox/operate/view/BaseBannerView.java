/*
 * Stand-in for the maker's banner: a ViewPager of item views that turns to the next page every
 * few seconds while scrolling is on; a tap on a page reports its item to the OnItemClickL.
 */
package com.calbedor.mainlib.business.cardbox.operate.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerView extends FrameLayout {

    public interface OnItemClickL {
        void onItemClick(Object data, int position);
    }

    private static final long SCROLL_PERIOD = 4000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Object> items = new ArrayList<>();
    private OnItemClickL onItemClickL;
    private boolean scrolling;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % items.size());
            }
            handler.postDelayed(this, SCROLL_PERIOD);
        }
    };

    public BaseBannerView(Context context) {
        super(context);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View view = createItemView(items.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickL != null) {
                            onItemClickL.onItemClick(items.get(position), position);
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

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /** The view that shows one item. */
    protected abstract View createItemView(Object item);

    public void setData(List<?> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.getAdapter().notifyDataSetChanged();
    }

    public ViewPager getViewPager() {
        return pager;
    }

    public void setOnItemClickL(OnItemClickL listener) {
        onItemClickL = listener;
    }

    public void startScroll() {
        stopScroll();
        scrolling = true;
        handler.postDelayed(next, SCROLL_PERIOD);
    }

    public void stopScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    public boolean isScrolling() {
        return scrolling;
    }
}
