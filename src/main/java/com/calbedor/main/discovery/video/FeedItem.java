package com.calbedor.main.discovery.video;

/**
 * A video of the feed handed to the image detail page: its URL and the size it is shown at.
 */
public class FeedItem {
    /**
     * Public fields set by the constructor; nothing here checks them.
     */
    public String url;
    public int width;
    public int height;

    public FeedItem(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
