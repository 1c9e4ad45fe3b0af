/*
 * Stand-in for the maker's net configuration. It keeps the switches that the app sets, and routes
 * requests to the content server: when the system property discovery.server is set (for example
 * http://127.0.0.1:PORT), a URL's scheme and host are replaced by it and the old host becomes the
 * first path segment.
 */
package com.calbedor.net;

import android.content.Context;
import android.net.Uri;

public class AHNetConfigs {

    private static final AHNetConfigs INSTANCE = new AHNetConfigs();

    private boolean debugLog;
    private boolean runtimeLog;
    private boolean fileLog;
    private boolean httpDNSEnable = true;
    private boolean reverseProxyEnable = true;
    private boolean antiHijackEnable = true;
    private String[] reverseProxys = new String[0];

    public static AHNetConfigs getInstance() {
        return INSTANCE;
    }

    public static String serverUrl(String url) {
        String server = System.getProperty("discovery.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return url;
        }
        String path = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        String query = uri.getEncodedQuery();
        return server + "/" + uri.getHost() + path + (query == null ? "" : "?" + query);
    }

    public void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public void enableRuntimeLog(boolean enable) {
        runtimeLog = enable;
    }

    public void enableFileLog(boolean enable) {
        fileLog = enable;
    }

    /** The requests of this stand-in need no context. */
    public void regist(Context context) {
    }

    public void init(Context context) {
    }

    public void setHttpDNSEnable(boolean enable) {
        httpDNSEnable = enable;
    }

    public void setReverseProxyEnable(boolean enable) {
        reverseProxyEnable = enable;
    }

    public void setAntiHijackEnable(boolean enable) {
        antiHijackEnable = enable;
    }

    public void setReverseProxys(String[] proxys) {
        reverseProxys = proxys;
    }

    public boolean isDebugLog() {
        return debugLog;
    }

    public boolean isRuntimeLog() {
        return runtimeLog;
    }

    public boolean isFileLog() {
        return fileLog;
    }

    public boolean isHttpDNSEnable() {
        return httpDNSEnable;
    }

    public boolean isReverseProxyEnable() {
        return reverseProxyEnable;
    }

    public boolean isAntiHijackEnable() {
        return antiHijackEnable;
    }

    public String[] getReverseProxys() {
        return reverseProxys;
    }
}
