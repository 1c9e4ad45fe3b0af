/*
 * Stand-in for the host app's web view with a load watcher: a WebView with its WebLoadProgressHelper;
 * invoke(name, args, callback) runs the page's JavaScript function name(args).
 */
package com.calbedor.mainlib.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.calbedor.mainlib.common.util.WebLoadProgressHelper;

import org.json.JSONObject;

public class AHLoadProgressWebView extends WebView {

    private final WebLoadProgressHelper webLoadProgressHelper = new WebLoadProgressHelper();

    public AHLoadProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebLoadProgressHelper getWebLoadProgressHelper() {
        return webLoadProgressHelper;
    }

    public void invoke(String name, JSONObject args, ValueCallback<String> callback) {
        evaluateJavascript(name + "(" + (args == null ? "" : args.toString()) + ")", callback);
    }
}
