/*
 * Stand-in for the maker's card framework: the rotating-entries card (types 17 and 19). It keeps
 * the card it shows and the index of the entry it is at.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.common;

import android.app.Activity;
import android.widget.ImageView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardViewHotDotListener;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public class Card17View extends CardViewHolder {

    private FlexCardViewHotDotListener listener;
    private int indexRecord;

    public Card17View(Activity context) {
        super(context, 4);
    }

    public BaseCardEntity getData() {
        return mData;
    }

    public void cleanIndexRecord() {
        indexRecord = 0;
    }

    public void setRedDotListener(FlexCardViewHotDotListener listener) {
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
