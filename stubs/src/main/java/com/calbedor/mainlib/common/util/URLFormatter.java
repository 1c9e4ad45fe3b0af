/*
 * Stand-in for the maker's URL formatter: appends the parameters to the URL as a query string;
 * EParamInfo.PM adds the platform parameter pm=2.
 */
package com.calbedor.mainlib.common.util;

import android.net.Uri;

import org.apache.http.NameValuePair;

import java.util.List;

public class URLFormatter {

    public enum EParamType {
        URL_PARAM,
        HTML_PARAM
    }

    public enum EParamInfo {
        NULL,
        PM
    }

    private final String formatUrl;

    public URLFormatter(EParamType type, EParamInfo info, List<NameValuePair> params, String url) {
        Uri.Builder builder = Uri.parse(getEqualsListsReqURL(url, params)).buildUpon();
        if (info == EParamInfo.PM) {
            builder.appendQueryParameter("pm", "2");
        }
        formatUrl = builder.build().toString();
    }

    public String getFormatUrl() {
        return formatUrl;
    }

    public static String getEqualsListsReqURL(String url, List<NameValuePair> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (NameValuePair pair : params) {
                builder.appendQueryParameter(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
            }
        }
        return builder.build().toString();
    }

    public static String getLineListsReqURL(String url, List<NameValuePair> params) {
        return getEqualsListsReqURL(url, params);
    }
}
