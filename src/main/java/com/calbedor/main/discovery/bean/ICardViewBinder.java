/*
 * A contract for filling a card view of type V from an article card entity of type E. Each
 * implementor fixes the two types to a matching pair.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;

public interface ICardViewBinder<V extends BaseCardView, E extends AbsArticleCardEntity> {

	void bind(V cardView, E baseEntity);
}
