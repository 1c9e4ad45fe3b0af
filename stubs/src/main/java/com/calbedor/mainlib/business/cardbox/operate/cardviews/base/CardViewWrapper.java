/* Stand-in for the maker's card framework: a card whose view is its holder's card view. */
package com.calbedor.mainlib.business.cardbox.operate.cardviews.base;

import android.content.Context;

import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;

public class CardViewWrapper extends BaseCardView {

    public CardViewHolder mCardViewHolder;

    public CardViewWrapper(Context context, CardViewHolder holder) {
        super(context);
        mCardViewHolder = holder;
    }
}
