/*
 * Stand-in for the maker's card factory: reads an operate card from its JSON (Gson) and makes the
 * card view of its type; card types run from 1 to getCardTypeCount().
 */
package com.calbedor.mainlib.business.cardbox.operate.factory;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;

import com.calbedor.mainlib.business.cardbox.operate.cardholder.CardViewHolder;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.base.BaseCardView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.base.CardViewWrapper;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.AdvertBannerView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.Card16View;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.Card17View;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.flexview.FlexCardWrapper;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.horiscroll.HorizontalScrollCardView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.viewpager.pager.SimplePagerCardView;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.google.gson.Gson;

public class CardFactory {

    private static final CardFactory INSTANCE = new CardFactory();
    private static final int CARD_TYPE_COUNT = 20;

    private final Gson gson = new Gson();

    public static CardFactory getInstance() {
        return INSTANCE;
    }

    public static int getCardTypeCount() {
        return CARD_TYPE_COUNT;
    }

    public BaseCardEntity parseJsonNode(String json) {
        return gson.fromJson(json, BaseCardEntity.class);
    }

    public BaseCardView getCardView(Activity context, String cardtype, int size) {
        CardViewHolder holder;
        switch (cardtype) {
            case "16":
                holder = new Card16View(context);
                break;
            case "17":
            case "19":
                holder = new Card17View(context);
                break;
            case "18":
                holder = new AdvertBannerView(context);
                break;
            case "1":
            case "13":
                holder = new HorizontalScrollCardView(context, size);
                break;
            case "2":
                holder = new SimplePagerCardView(context);
                break;
            default:
                holder = new CardViewHolder(context, 1);
                break;
        }
        return new CardViewWrapper(context, holder);
    }

    public BaseCardView getFlexCardView(Activity context, int rows, int columns, float ratio) {
        return new FlexCardWrapper(context, columns);
    }

    public void setParamsForListItem(View view, String cardtype) {
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
    }
}
