package com.calbedor.main.discovery.bean.card;

import java.io.Serializable;

/**
 * Base of the rows of a feed, which share a card type.
 */
public class BaseCardViewData implements Serializable {
    public int cardtype;

    public int getCardtype() {
        return cardtype;
    }

    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }
}
