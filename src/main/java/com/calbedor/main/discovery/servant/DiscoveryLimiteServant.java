/*
 * Fetches the traffic-restriction response from the network at most once per calendar day and
 * reuses a stored copy for the rest of that day. The date and the raw body live in static fields
 * shared by all instances and in a private SharedPreferences file. query loads them lazily,
 * parseData refreshes them on every successful response, and useCacheBean reads the stored body
 * whatever its age. query must run first on an instance, because it sets sharedPreferences for the
 * other two methods.
 */
package com.calbedor.main.discovery.servant;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calbedor.framework.core.PluginContext;
import com.calbedor.main.discovery.bean.DiscoverBaseResponse;
import com.calbedor.main.discovery.bean.DiscoveryLimitResponse;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 限行
 */

public class DiscoveryLimiteServant extends BaseServant<DiscoveryLimitResponse> {

    private Gson gson = new Gson();

    private static final String DISCOVERY_LIMIT_KEY = "discovery_limit_sp";
    private static final String DISCOVERY_LIMIT_TIME = "discovery_limit_time";
    private static final String DISCOVERY_LIMIT_RESPONSE = "discovery_limit_response";
    private SharedPreferences sharedPreferences;
    /**
     * Static and shared; the "yyyy-MM-dd" pattern makes the freshness check compare whole days in
     * the device's default time zone.
     */
    private static SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Empty until loaded from preferences or set by parseData; together with responseString it
     * outlives any one instance.
     */
    private static String day;
    private static String responseString;

    public void query(ResponseListener<DiscoveryLimitResponse> responseListener) {
        if (sharedPreferences == null)
            sharedPreferences = PluginContext.getInstance().getContext().getSharedPreferences(DISCOVERY_LIMIT_KEY, 0);
        try {
            // On the first call in the process, copies the stored day and body into the statics,
            // then recurses once. day is now non-empty, so the recursion lands in the date check
            // below; with nothing stored, the method falls through to the network.
            if (TextUtils.isEmpty(day)) {
                String cacheDay = sharedPreferences.getString(DISCOVERY_LIMIT_TIME, "");
                if (!TextUtils.isEmpty(cacheDay)) {
                    day = cacheDay;
                    responseString = sharedPreferences.getString(DISCOVERY_LIMIT_RESPONSE, "");
                    query(responseListener);
                    return;
                }
            } else {
                String nowDay = format.format(new Date());
                // A stored day equal to today answers from the cached body, and parseData then
                // rewrites the same day and body.
                if (nowDay.equals(day)) {
                    responseListener.onReceiveData(parseData(responseString), EDataFrom.FromCache, null);
                    return;
                }
            }

        } catch (Exception e) {
            // A parse failure here is printed and the method falls through to a fresh request.
            e.printStackTrace();
        }
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        // 服务业编号
        urlParams.add(new BasicNameValuePair("a", "2"));
        //平台标识--普通平台2
        urlParams.add(new BasicNameValuePair("pm", "2"));
        //应用版本号
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));

        String mURL = URLFormatter.getEqualsListsReqURL("https://mobile.carportal.example/discover_v8.2.5/discover/trafficforbid", urlParams);
        getData(mURL, responseListener);
    }

    public int getMethod() {
        return 0;
    }

    @Override
    public DiscoveryLimitResponse parseData(String data) throws Exception {
        DiscoverBaseResponse<DiscoveryLimitResponse> response = gson.fromJson(data, new TypeToken<DiscoverBaseResponse<DiscoveryLimitResponse>>() {
        }.getType());
        DiscoveryLimitResponse result;
        // Only a zero return code with a result is stored, stamped with today's date; anything
        // else returns null and leaves the cache untouched.
        if (response.getReturncode() == 0 && response.getResult() != null) {
            result = response.getResult();
            responseString = data;
            day = format.format(new Date());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString(DISCOVERY_LIMIT_TIME, day);
            editor.putString(DISCOVERY_LIMIT_RESPONSE, responseString);
            editor.commit();
        } else
            result = null;

        return result;
    }

    /**
     * Returns the stored response no matter how old it is. It keeps the day it was fetched on, so
     * the next query of another day still asks the network.
     */
    public DiscoveryLimitResponse useCacheBean() {
        String cacheDay = sharedPreferences.getString(DISCOVERY_LIMIT_TIME, "");
        if (!TextUtils.isEmpty(cacheDay)) {
            responseString = sharedPreferences.getString(DISCOVERY_LIMIT_RESPONSE, "");
            try {
                DiscoveryLimitResponse cached = parseData(responseString);
                // parseData just stamped today's date, so the original day is put back in memory
                // and in preferences; the next query on a later day then still goes to the
                // network.
                day = cacheDay;
                sharedPreferences.edit().putString(DISCOVERY_LIMIT_TIME, cacheDay).commit();
                return cached;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

}
