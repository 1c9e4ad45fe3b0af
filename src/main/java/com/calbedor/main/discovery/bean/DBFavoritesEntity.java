package com.calbedor.main.discovery.bean;

/**
 * A favourite as the other plug-ins store it: its type, sync state and action, time, content id
 * and content.
 */
public class DBFavoritesEntity {
    /**
     * There are no setters. These fields are filled only by parsing the stored entry; timestamp is
     * kept as text.
     */
    private int typeId;
    private int isSync;
    private int action;
    private String timestamp;
    private int contentId;
    private String content;

    public int getTypeId() {
        return typeId;
    }

    public int getIsSync() {
        return isSync;
    }

    public int getAction() {
        return action;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContent() {
        return content;
    }
}
