package com.calbedor.main.discovery.bean;

/**
 * A section title row of the home list. getItemTypeByData maps it to LIST_ITEM_TITLE.
 */
public class DiscoveryListItemTitleEntity {
    private String title;

    public String getTitle() {
        return title;
    }

    /**
     * Lets a title row be built in code, not only read.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}
