/*
 * Stand-in for the maker's card framework: one item of an operate card, as the card list sends it;
 * an advert merged into a banner is marked isAD and carries its ad in mObject.
 */
package com.calbedor.mainlib.business.cardbox.operate.model;

public class CardItemData {

    public String carddatabindid;
    public String title;
    public String subtitle;
    public String imageurl;
    public String link;
    public CardTag cardtag;
    public boolean isAD;
    public Statistics statistics;
    public transient Object mObject;

    public boolean isAD() {
        return isAD;
    }

    public void setAD(boolean isAD) {
        this.isAD = isAD;
    }

    /** The item's mark: its label ("0" none, "1" dot, "2" new, "3" hot) and the label's time. */
    public static class CardTag {
        public String cardlabel;
        public String labeltimestamp;
    }
}
