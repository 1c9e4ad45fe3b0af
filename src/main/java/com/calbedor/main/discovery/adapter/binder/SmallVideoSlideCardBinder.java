/*
 * Binds the small-video slide card by handing the entity to its view holder, or hides the card
 * when there is nothing to show.
 */
package com.calbedor.main.discovery.adapter.binder;

import android.content.Context;
import android.view.View;

import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.view.cardView.SmallVideoSlideCardView;

/**
 * 责任：SmallVideoSlideCardBinder
 */

public class SmallVideoSlideCardBinder extends BaseCardViewBinder<SmallVideoSlideCardView, CardEntity> {

    public SmallVideoSlideCardBinder(Context context) {
        this.mContext = context;
    }

    @Override
    public void bind(SmallVideoSlideCardView cardView, CardEntity entity, int position) {
           // Any missing level or an empty points list hides the view; unlike the other binders,
           // the base bind is not called here.
           if (cardView == null || entity == null || entity.data == null || entity.data.cardinfo ==null
                   || entity.data.cardinfo.points == null || entity.data.cardinfo.points.size() <= 0){
               if (cardView != null){
                   cardView.setVisibility(View.GONE);
               }
               return;
           }
          SmallVideoSlideCardView.SmallVideoSlideCardViewHolder viewHolder = cardView.getViewHolder();
          viewHolder.bindData(entity);
    }
}
