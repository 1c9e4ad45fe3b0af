/*
 * Posts page-view analytics events through UmsAnalytics. Click variants go through
 * postEventWithParams and show variants through postEventWithShowParams. Methods that add the user
 * id put it under "userid#1". The WithoutUserId methods send the caller's DiscoveryUmsParam as
 * given.
 */
package com.calbedor.main.discovery.util;

import com.calbedor.main.discovery.bean.UseCarCard;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;

import java.util.HashMap;

/**
 * Pv的工具类
 */
public class UseCarPVUtil {
    public static void pvClick(String label, HashMap<String, String> params) {
        DiscoveryUmsParam umsParam = new DiscoveryUmsParam();
        // A null or empty map still posts the event, only without parameters. Otherwise every
        // entry is copied across with its key unchanged.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                umsParam.put(key, params.get(key));
            }

        }
        UmsAnalytics.postEventWithParams(label, umsParam);
    }

    public static void pvClickWithIndex(String label, UseCarCard card) {
        // A null card sends nothing at all. Otherwise the card's pvindex goes out as
        // "secondidentity#2" beside the user id. Keys here carry their index after '#' instead of
        // passing it as a third argument.
        if (card != null) {
            DiscoveryUmsParam umsParam = new DiscoveryUmsParam();
            umsParam.put("userid#1", "" + UmsAnalytics.getUserId());
            umsParam.put("secondidentity#2", "" + card.pvindex);
            UmsAnalytics.postEventWithParams(label, umsParam);

        }
    }

    public static void pvClick(String label) {
        DiscoveryUmsParam umsParam = new DiscoveryUmsParam();
        umsParam.put("userid#1", "" + UmsAnalytics.getUserId());
        UmsAnalytics.postEventWithParams(label, umsParam);
    }

    public static void pvShow(String label) {
        DiscoveryUmsParam umsParam = new DiscoveryUmsParam();
        umsParam.put("userid#1", "" + UmsAnalytics.getUserId());
        UmsAnalytics.postEventWithShowParams(label, umsParam);
    }
    
    public static void pvClickWithoutUserId(String label,DiscoveryUmsParam umsParam) {
        UmsAnalytics.postEventWithParams(label, umsParam);
    }

    public static void pvShowWithoutUserId(String label,DiscoveryUmsParam umsParam) {
        UmsAnalytics.postEventWithShowParams(label, umsParam);
    }
}
