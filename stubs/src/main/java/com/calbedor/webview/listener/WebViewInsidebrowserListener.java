/* Stand-in for the maker's WebView kit: hears a link that is to open in the in-app browser. */
package com.calbedor.webview.listener;

public interface WebViewInsidebrowserListener {
    void transOperal(String url);
}
