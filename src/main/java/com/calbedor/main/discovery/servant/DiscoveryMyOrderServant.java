/*
 * Requests the list of order tabs from the mall endpoint and maps the JSON straight onto
 * DiscoveryOrderTypesEntity with Gson. getOrderTypes sends the app version, the user token and the
 * device id. parseData returns null for an empty body or one Gson cannot parse.
 */
package com.calbedor.main.discovery.servant;

import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DiscoveryOrderTypesEntity;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DiscoveryMyOrderServant extends BaseServant<DiscoveryOrderTypesEntity> {


    /**
     * 获取订单类型
     */
    public void getOrderTypes(ResponseListener<DiscoveryOrderTypesEntity> responseStringListener) {

        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();

        urlParams.add(new BasicNameValuePair("a", "2"));
        // 应用版本号
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        // "0" is sent when no user is logged in; a user with a null token sends the text "null"
        // through String.valueOf.
        urlParams.add(new BasicNameValuePair("au", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserToken()) : "0"));
        urlParams.add(new BasicNameValuePair("deviceid", UmsAnalytics.getDeviceID()));
        // Unlike the other servants, this URL comes from a URLFormatter instance built with these
        // two enum options rather than the static getEqualsListsReqURL.
        URLFormatter formatter = new URLFormatter(
                URLFormatter.EParamType.URL_PARAM,
                URLFormatter.EParamInfo.PM,
                urlParams,
                "https://mall.carportal.example/mall_v1.0.0/mall/ordertabs.ashx");
        getData(formatter.getFormatUrl(), responseStringListener);
    }

    public int getMethod() {
        return 0;
    }

    @Override
    public DiscoveryOrderTypesEntity parseData(String data) {
        // Stays null when data is empty or Gson throws, and the exception is only printed.
        DiscoveryOrderTypesEntity entity = null;
        try {
            Gson gson = new Gson();
            if (!TextUtils.isEmpty(data))
                entity = gson.fromJson(data, DiscoveryOrderTypesEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entity;
    }
}
