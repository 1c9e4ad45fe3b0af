/*
 * Builds a horizontal row of tab items from a list of entities, each one third of the screen wide,
 * with a thin check mark underneath. Clicking an item notifies the item listener, checks that item
 * and reports the change through OnChangeTabListener. A pager-style caller drives onPageScrolled,
 * which moves the scroll view and the check mark together by the fractional page position.
 * bindLogicData must run first, since it finds the views and creates the item holders that clicks
 * and scrolls rely on.
 */
package com.calbedor.main.discovery.view.simpletabs;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.view.cardView.CardViewHolder;

import java.util.List;

public class ScrollTypeListHolder extends CardViewHolder {
    /**
     * Number of items that fit across the screen; on a 1080 px wide screen each item gets 360 px.
     */
    private static final int PAGE_COUNT = 3;
    private HorizontalScrollView mScrollView;
    private LinearLayout mOrderTypeListLayout;
    private SparseArray<ScrollTypeItemHolder> mItemHolders;
    private ScrollTypeItemHolder.ScrollTypeItemListener mScrollTypeItemListener;
    private View mCheckedmark;
    /**
     * A click clears this so the next onPageScrolled call leaves the list where it is; every
     * onPageScrolled call sets it back to true.
     */
    private boolean isNeedScroll = true;
    /**
     * Starts at -1 so that the first setCurrentCheck call, even for position 0, counts as a
     * change.
     */
    private int mCurrentPosition = -1;

    private int mItemWidth;
    private LinearLayout.LayoutParams mItemParams;

    public ScrollTypeListHolder(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        mItemWidth = (screenWidth / PAGE_COUNT);
        mItemParams = new LinearLayout.LayoutParams(mItemWidth,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    public ScrollTypeListHolder(Context context) {
        this(context, null);
    }

    @Override
    public Integer getLayoutID() {
        return R.layout.discovery_scroll_type_list_layout;
    }

    public void setScrollTypeItemListener(ScrollTypeItemHolder.ScrollTypeItemListener
                                                  scrollTypeItemListener) {
        mScrollTypeItemListener = scrollTypeItemListener;
    }

    @Override
    public void bindLogicData(final Object... data) {
        if (data == null || data.length < 1 || data[0] == null) {
            return;
        }
        // Each entity contributes only its title to the row.
        List<ScrollTypeEntity> titles = (List<ScrollTypeEntity>) data[0];
        // Holders are rebuilt on every bind and keyed by list index, and the old item views are
        // removed, so binding again does not add a second set of items.
        mItemHolders = new SparseArray<>();
        mScrollView = (HorizontalScrollView) findView(R.id.scroll_type_list_view);
        mOrderTypeListLayout = (LinearLayout) findView(R.id.scroll_type_list_layout);
        mCheckedmark = findView(R.id.scroll_type_item_check_mark);
        if (mOrderTypeListLayout.getChildCount() > 0) {
            mOrderTypeListLayout.removeAllViews();
        }
        String title;
        for (int i = 0; i < titles.size(); i++) {
            title = titles.get(i).title;
            addTypeItem(i, title);
        }
        RelativeLayout.LayoutParams checkParams = (RelativeLayout
                .LayoutParams) mCheckedmark.getLayoutParams();
        // The mark is exactly one item wide and 2 dp tall, so a left margin that is a multiple of
        // mItemWidth places it under a single item.
        checkParams.width = mItemWidth;
        checkParams.height = ScreenUtils.dpToPxInt(mContext, 2.0F);
        mCheckedmark.setLayoutParams(checkParams);
        mCheckedmark.setVisibility(View.VISIBLE);
    }

    private void addTypeItem(final int position, String title) {
        ScrollTypeItemHolder orderItemHolder = new ScrollTypeItemHolder(mContext);
        mItemHolders.put(position, orderItemHolder);
        orderItemHolder.bindData(title);
        View cardView = orderItemHolder.getCardView();
        // A holder without a card view stays in mItemHolders but gets no view and no click
        // handler, so the layout then holds fewer children than there are holders.
        if (cardView != null) {
            mOrderTypeListLayout.addView(cardView, mItemParams);
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isNeedScroll = false;
                    if (mScrollTypeItemListener != null) {
                        mScrollTypeItemListener.onTypeItemClick(position);
                    }
                    setCurrentCheck(position);
                }
            });
        }
    }

    public void setCurrentCheck(int position) {
        // Selecting the already checked position does nothing, so onTabChanged fires only on a
        // real change.
        if (mCurrentPosition != position) {
            mCurrentPosition = position;
            resetAll();
            checkItem(position, true);
            if (onChangeTabListener != null) {
                onChangeTabListener.onTabChanged(position);
            }
        }
    }

    private void resetAll() {
        // Clearing every item before checking one leaves exactly one item checked; the loop runs
        // over 0 to size minus 1, which matches the index keys.
        for (int i = 0; i < mItemHolders.size(); i++) {
            checkItem(i, false);
        }
    }

    private void checkItem(int position, boolean isChecked) {
        // Calls made before any bind, and positions at or past the holder count, are ignored.
        if (mItemHolders == null || mItemHolders.size() <= position) {
            return;
        }
        ScrollTypeItemHolder itemHolder = mItemHolders.get(position);
        if (itemHolder != null) {
            itemHolder.setChecked(isChecked);
        }
    }

    public void onPageScrolled(int page, float positionOffset, int positionOffsetPixels) {
        // Page 1 with offset 0.5 gives 1.5; with 360 px items both the list and the mark move to
        // 540 px.
        float position = page + positionOffset;
        // After a tab click the list is left where it is for this one scroll event
        if (isNeedScroll) {
            scrollListView(position);
        }
        isNeedScroll = true;
        scrollCheckedMark(position);
    }

    private void scrollListView(float position) {
        if (mScrollView != null) {
            int scrollX = (int) (mItemWidth * position);
            mScrollView.setScrollX(scrollX);
        }
    }

    private void scrollCheckedMark(float position) {
        if (mCheckedmark != null) {
            int leftMargin = (int) (mItemWidth * position);
            RelativeLayout.LayoutParams pm = (RelativeLayout.LayoutParams)
                    mCheckedmark.getLayoutParams();
            pm.leftMargin = leftMargin;
            mCheckedmark.setLayoutParams(pm);
        }
    }

    public void setOnChangeTabListener(OnChangeTabListener onChangeTabListener) {
        this.onChangeTabListener = onChangeTabListener;
    }

    public interface OnChangeTabListener {
        void onTabChanged(int position);
    }

    /**
     * While this is null, tab changes are checked but not reported.
     */
    private OnChangeTabListener onChangeTabListener;
}
