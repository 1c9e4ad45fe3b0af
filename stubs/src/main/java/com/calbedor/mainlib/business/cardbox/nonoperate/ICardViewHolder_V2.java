/* Stand-in for the maker's feed cards: a card that gives its view holder. */
package com.calbedor.mainlib.business.cardbox.nonoperate;

public interface ICardViewHolder_V2<T> {

    T getViewHolder();
}
