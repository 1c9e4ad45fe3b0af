/*
 * Stand-in for the maker's card framework: the flex grid card (rows x columns), whose item marks
 * come from its FlexCardViewHotDotListener, else from their labels.
 */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview;

import android.app.Activity;
import android.widget.ImageView;

import com.calbedor.commonlib.view.AHBadgeView;
import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;

public class FlexCardView extends CardViewHolder {

    private FlexCardViewHotDotListener listener;
    private int index;
    private BaseCardEntity mEntity;

    public FlexCardView(Activity context, int columns) {
        super(context, columns);
    }

    public void setFlexHotDotListener(FlexCardViewHotDotListener listener) {
        this.listener = listener;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public BaseCardEntity getmData() {
        return mEntity;
    }

    public void setmData(BaseCardEntity entity) {
        mEntity = entity;
    }

    @Override
    protected void onBindItem(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.itemHotDotLogic(badge, item);
        } else {
            super.onBindItem(badge, dot, item);
        }
    }

    @Override
    protected void onItemClicked(AHBadgeView badge, ImageView dot, CardItemData item) {
        if (listener != null) {
            listener.onItemHotDotViewClicked(badge, item);
        } else {
            super.onItemClicked(badge, dot, item);
        }
    }
}
