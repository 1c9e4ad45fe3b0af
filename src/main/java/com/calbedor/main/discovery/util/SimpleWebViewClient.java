/*
 * Watches page navigations: when a URL's host is insidebrowser and it carries a non-empty url
 * query parameter, that parameter is opened in CommBrowserActivity from the held Activity. Every
 * URL is then still passed to AHWebViewClient.
 */
package com.calbedor.main.discovery.util;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.UriUtil;
import com.calbedor.webview.view.AHWebViewClient;

public class SimpleWebViewClient extends AHWebViewClient {
	// 公共浏览器
	private static final String COMMON_BROWSER = "insidebrowser";
	private Activity mContext;
	
    public SimpleWebViewClient(Activity context, WebView webView) {
    	super(webView);
    	mContext = context;
    }
    
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	String host = UriUtil.getHost(url);
    	if (!TextUtils.isEmpty(host)) {
			// Exact, case-sensitive match on the host only; the path is ignored.
			if (COMMON_BROWSER.equals(host)) {
				String openQpp = UriUtil.getQueryParameter(url, "url");
				if (!TextUtils.isEmpty(openQpp)) {
					CommBrowserActivity.invoke(mContext, openQpp);
				}
			}
		}
        // Runs even after the browser is launched, so the parent's return value decides whether
        // this WebView overrides the load.
        return super.shouldOverrideUrlLoading(view, url);
    }
    
}
