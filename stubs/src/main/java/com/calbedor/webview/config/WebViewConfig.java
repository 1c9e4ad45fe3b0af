/* Stand-in for the maker's WebView settings: keeps what is set on it. */
package com.calbedor.webview.config;

import java.util.List;

public class WebViewConfig {

    private boolean mCacheEnable;
    private List<String> mCacheFilter;
    private String mCachePath;
    private boolean shouldOverLoadingURL;
    private boolean useCustomView;

    public WebViewConfig setmCacheEnable(boolean enable) {
        mCacheEnable = enable;
        return this;
    }

    public WebViewConfig setmCacheFilter(List<String> filter) {
        mCacheFilter = filter;
        return this;
    }

    public WebViewConfig setmCachePath(String path) {
        mCachePath = path;
        return this;
    }

    public WebViewConfig setShouldOverLoadingURL(boolean should) {
        shouldOverLoadingURL = should;
        return this;
    }

    public WebViewConfig setUseCustomView(boolean use) {
        useCustomView = use;
        return this;
    }

    public boolean ismCacheEnable() {
        return mCacheEnable;
    }

    public String getmCachePath() {
        return mCachePath;
    }
}
