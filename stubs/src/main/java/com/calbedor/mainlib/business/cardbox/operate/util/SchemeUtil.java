/*
 * Stand-in for the maker's card link helper: handleUrl gives the link as it is; turnToDetail and
 * jumpToScheme open an http(s) link in the in-app browser and any other link as an ACTION_VIEW
 * Intent.
 */
package com.calbedor.mainlib.business.cardbox.operate.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.IntentHelper;

public class SchemeUtil {

    public static String handleUrl(String url) {
        return url == null ? "" : url.trim();
    }

    public static void turnToDetail(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (url.startsWith("http")) {
            CommBrowserActivity.invoke(context, url);
        } else {
            IntentHelper.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void jumpToScheme(Context context, String scheme) {
        turnToDetail(context, scheme);
    }
}
