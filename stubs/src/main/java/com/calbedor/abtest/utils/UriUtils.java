/* Stand-in for the maker's link helper: the Uri of a link, empty for none. */
package com.calbedor.abtest.utils;

import android.net.Uri;

public class UriUtils {

    public static Uri createUri(String link) {
        return Uri.parse(link == null ? "" : link);
    }
}
