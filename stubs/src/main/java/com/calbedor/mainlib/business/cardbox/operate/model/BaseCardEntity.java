/* Stand-in for the maker's card framework: an operate card of the card list, read with Gson. */
package com.calbedor.mainlib.business.cardbox.operate.model;

import java.util.ArrayList;
import java.util.List;

public class BaseCardEntity {

    public String cardtype;
    public String cardid;
    public String title;
    public String scaling;
    public boolean iscanextend;
    public List<CardItemData> data = new ArrayList<>();
}
