/*
 * Stand-in for the maker's card framework: a business card of pages of items, with red dots like
 * the one-row card.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.viewpager.pager;

import android.app.Activity;

import com.calbedor.mainlib.business.cardbox.operate.cardviews.horiscroll.HorizontalScrollCardView;

public class SimplePagerCardView extends HorizontalScrollCardView {

    public SimplePagerCardView(Activity context) {
        super(context, 4);
    }
}
