package com.calbedor.main.discovery.bean.card;

import java.io.Serializable;

/**
 * Base of the rows of a feed, which share a card type. A card of the feed's cardlist also has its
 * 1-based place in the list (index) and says whether its data can be shown (isValid).
 */
public class BaseCardViewData implements Serializable {
    public int cardtype;
    /**
     * This is 1-based: the first card of cardlist has index 1, not 0.
     */
    private int index;

    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Cards with nothing to show override this. The base accepts every card.
     */
    public boolean isValid() {
        return true;
    }
}
