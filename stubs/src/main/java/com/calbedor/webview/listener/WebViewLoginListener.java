/* Stand-in for the maker's WebView kit: hears a page's sign-in link with its query parameters. */
package com.calbedor.webview.listener;

import java.util.Map;

public interface WebViewLoginListener {
    void loginOperal(Map<String, String> params);
}
