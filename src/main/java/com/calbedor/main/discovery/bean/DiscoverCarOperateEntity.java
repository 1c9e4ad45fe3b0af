package com.calbedor.main.discovery.bean;

/**
 * The operation entry shown on the default-car card: title, subtitle and the link it opens.
 */
public class DiscoverCarOperateEntity {
    /**
     * Each field stays null until it is set or filled, so a missing title, subtitle or link
     * reaches the card as null.
     */
    private String title;
    private String subtitle;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
