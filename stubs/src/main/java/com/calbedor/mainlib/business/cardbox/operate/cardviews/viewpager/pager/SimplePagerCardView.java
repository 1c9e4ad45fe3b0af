/* Stand-in for the maker's card framework: a business card of pages of items, with red dots. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.viewpager.pager;

import android.app.Activity;
import android.widget.ImageView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.BusinessItemRedDotListener;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public class SimplePagerCardView extends CardViewHolder {

    private BusinessItemRedDotListener listener;

    public SimplePagerCardView(Activity context) {
        super(context, 4);
    }

    public void setRedDotListener(BusinessItemRedDotListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindItem(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.itemHotDotLogic(dot, item);
        }
    }

    @Override
    protected void onItemClicked(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.onItemHotDotViewClicked(dot, item);
        }
    }
}
