/*
 * Stand-in for the maker's WebView client: a WebViewClient for a given WebView. A link whose host
 * is "insidebrowser" goes with its "url" parameter to the in-app browser listener, one whose host is
 * "login" with its query parameters to the sign-in listener; the WebView loads every other link.
 */
package com.calbedor.webview.view;

import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calbedor.webview.listener.WebViewInsidebrowserListener;
import com.calbedor.webview.listener.WebViewLoginListener;

import java.util.HashMap;
import java.util.Map;

public class AHWebViewClient extends WebViewClient {

    private WebViewLoginListener loginListener;
    private WebViewInsidebrowserListener insidebrowserListener;

    public AHWebViewClient(WebView webView) {
    }

    public void setLoginListener(WebViewLoginListener loginListener) {
        this.loginListener = loginListener;
    }

    public void setInsidebrowserListener(WebViewInsidebrowserListener insidebrowserListener) {
        this.insidebrowserListener = insidebrowserListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        if ("insidebrowser".equals(uri.getHost()) && insidebrowserListener != null) {
            insidebrowserListener.transOperal(uri.getQueryParameter("url"));
            return true;
        }
        if ("login".equals(uri.getHost()) && loginListener != null) {
            Map<String, String> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) {
                params.put(name, uri.getQueryParameter(name));
            }
            loginListener.loginOperal(params);
            return true;
        }
        return false;
    }
}
