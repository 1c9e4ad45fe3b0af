/*
 * Each page is built by passing the item at its position in the inherited list to the subclass's
 * onCreateItemView. onCreateIndicator builds a fresh horizontal row of count dots, each 6 dp
 * square with a 3 dp margin on either side, and marks the dot of getRealCurrentItem.
 * setCurrentIndicator redraws every dot, asking the subclass for a drawable for each one.
 */
package com.calbedor.main.discovery.view.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A BaseBanner whose pages are made from their items and whose indicator is a row of dots, one a
 * page, the current one drawn with getIndicatorSelectRes and the others with
 * getIndicatorUnSelectRes.
 */
public abstract class BaseIndicatorBanner<E> extends BaseBanner<E> {
    /**
     * The dots of the most recently built row; setCurrentIndicator reaches only these.
     */
    private final List<ImageView> mIndicatorViews = new ArrayList<>();

    public BaseIndicatorBanner(Context context) {
        this(context, null, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The page of one item.
     */
    public abstract View onCreateItemView(Object data, int position);

    public abstract Drawable getIndicatorSelectRes();

    public abstract Drawable getIndicatorUnSelectRes();

    public abstract int getIndicatorCornerRadius();

    public abstract int getIndicatorStyle();

    @Override
    public View onCreateItemView(int position) {
        return onCreateItemView(list.get(position), position);
    }

    @Override
    public View onCreateIndicator() {
        LinearLayout indicators = new LinearLayout(context);
        indicators.setOrientation(LinearLayout.HORIZONTAL);
        // Cleared first so that rebuilding the row does not leave an older row's dots in the list
        // and shift every index.
        mIndicatorViews.clear();
        int size = dp2px(6f);
        int margin = dp2px(3f);
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.leftMargin = margin;
            params.rightMargin = margin;
            indicators.addView(dot, params);
            mIndicatorViews.add(dot);
        }
        // The row starts with the current page already marked, instead of all dots unselected
        // until the first page change.
        setCurrentIndicator(getRealCurrentItem());
        return indicators;
    }

    @Override
    public void setCurrentIndicator(int position) {
        for (int i = 0; i < mIndicatorViews.size(); i++) {
            // A position outside 0 to count-1 leaves every dot unselected.
            mIndicatorViews.get(i).setImageDrawable(i == position ? getIndicatorSelectRes() : getIndicatorUnSelectRes());
        }
    }
}
