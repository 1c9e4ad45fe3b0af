/* Stand-in for the host app's link helper: parts of a link through android.net.Uri. */
package com.calbedor.mainlib.common.util;

import android.net.Uri;

public class UriUtil {

    public static String getHost(String url) {
        return url == null ? null : Uri.parse(url).getHost();
    }

    public static String getQueryParameter(String url, String name) {
        return url == null ? null : Uri.parse(url).getQueryParameter(name);
    }
}
