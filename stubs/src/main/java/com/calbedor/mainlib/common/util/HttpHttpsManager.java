/*
 * Stand-in for the host app's http/https switch: the URL stays as given (the net layer's host swap
 * reaches the content server either way).
 */
package com.calbedor.mainlib.common.util;

public class HttpHttpsManager {

    private static final HttpHttpsManager INSTANCE = new HttpHttpsManager();

    public static HttpHttpsManager getInstance() {
        return INSTANCE;
    }

    public String getCurrentUrl(String url) {
        return url;
    }
}
