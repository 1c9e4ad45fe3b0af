/* Stand-in for the maker's card framework: the common-services grid card (type 16). */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.app.Activity;
import android.widget.ImageView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardViewHotDotListener;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public class Card16View extends CardViewHolder {

    private FlexCardViewHotDotListener listener;

    public Card16View(Activity context) {
        this(context, 5);
    }

    protected Card16View(Activity context, int columns) {
        super(context, columns);
    }

    public void setFlexHotDotListener(FlexCardViewHotDotListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onBindItem(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.itemHotDotLogic(badge, item);
        }
    }

    @Override
    protected void onItemClicked(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.onItemHotDotViewClicked(badge, item);
        }
    }
}
