package com.calbedor.main.discovery.bean;

/**
 * A menu cell of the insurance card (UsecarInsuranceBean.strategy and picc): icon, title, link.
 */
public class UsecarInsuranceMenu {

    /**
     * icon and scheme are read directly, while title is read through getTitle.
     */
    public String icon;
    public String scheme;
    private String title;

    public String getTitle() {
        return title;
    }

    public String getScheme() {
        return scheme;
    }
}
