/* Stand-in for the maker's statistics of a card item, read from the card JSON. */
package com.calbedor.mainlib.business.cardbox.operate.model;

public class Statistics {

    public String cardtype;
    public String link;
    public String pos;
    public String cardlaunchid;
    public String pvid;
    public String activityid;
    public String pvareaid;
    public String position;
}
