/*
 * Requests the commercial entry list using request method 0 and maps the JSON response straight
 * onto DiscoveryBusinessListEntity with Gson. The URL carries the action and the client version.
 * Parsing yields null for empty data or for any Gson failure, so listeners must handle a null
 * entity.
 */
package com.calbedor.main.discovery.servant;

import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DiscoveryBusinessListEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商业化列表
 * 
 */
public class DiscoveryBusinessListServant extends BaseServant<DiscoveryBusinessListEntity> {

    public void getBusinessList(ResponseListener<DiscoveryBusinessListEntity> responseListener) {
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        URLFormatter formatter = new URLFormatter(URLFormatter.EParamType.URL_PARAM , URLFormatter.EParamInfo.PM, urlParams , "https://mobile.app.example/discover_v7.5.0/mobile/entrylist.ashx");
        getData(formatter.getFormatUrl(), responseListener);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public DiscoveryBusinessListEntity parseData(String data) {
        // Stays null when data is null or empty, and when Gson throws, because the exception is
        // only printed.
        DiscoveryBusinessListEntity entity = null;
        try {
            Gson gson = new Gson();
            if(!TextUtils.isEmpty(data)) {
                entity = gson.fromJson(data, DiscoveryBusinessListEntity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
