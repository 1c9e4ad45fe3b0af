/* Stand-in for the maker's card framework: the view of a flex card, holding its FlexCardView. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview;

import android.app.Activity;

import com.calbedor.mainlib.business.cardbox.operate.cardviews.base.BaseCardView;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;

public class FlexCardWrapper extends BaseCardView {

    public FlexCardView mCardViewHolder;

    public FlexCardWrapper(Activity context, int columns) {
        super(context);
        mCardViewHolder = new FlexCardView(context, columns);
        addView(mCardViewHolder.getCardView());
    }

    public void setCardData(BaseCardEntity entity) {
        mCardViewHolder.bindData(entity);
    }
}
