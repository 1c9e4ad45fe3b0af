package com.calbedor.main.discovery.bean;

/**
 * 师傅说 (intelligenttext, read by Gson): title, message and the link it opens.
 */
public class UsecarFaultBean {
    /**
     * Gson fills these by name, so any key the answer lacks stays null.
     */
    private String title;
    private String message;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getScheme() {
        return scheme;
    }
}
