package com.calbedor.main.discovery.util.datacenter;

import java.io.Serializable;

/**
 * The data-center statistics of one feed card, read with Gson from the card's "pvinfo".
 */
public class ItemBean implements Serializable {
    /**
     * Field names are the JSON keys Gson matches, so renaming one leaves it unread.
     */
    private String pvid;
    private String card_p;
    private String p;

    public void setPvid(String pvid) {
        this.pvid = pvid;
    }

    public void setCard_p(String card_p) {
        this.card_p = card_p;
    }

    public void setP(String p) {
        this.p = p;
    }
}
