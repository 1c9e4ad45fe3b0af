/*
 * Reports discovery-feed click analytics. Each click method builds a DiscoveryUmsParam with the
 * current user id and the item's fields, each tagged with a numeric position. It then posts the
 * event to UmsAnalytics under the "discovery_page_list" label. postPVClick forwards a caller-built
 * UmsParams unchanged under any label.
 */
package com.calbedor.main.discovery.util;

import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;

public class UmsAnalyticUtil {
    /**
     * 上报资讯流点击统计
     */
    public static void postInfoStreamClickEvent(String typeid, String objectid, int position){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        // The user id is read from UmsAnalytics when the method is called and converted to text,
        // so each event carries whatever id is current at that moment.
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()),1);
        params.put("typeid", typeid,2);
        params.put("objectid", objectid,3);
        params.put("position", String.valueOf(position),4);
        UmsAnalytics.postEventWithParams("discovery_page_list", params);
    }

    /**
     * 上报资讯流点击统计,添加子Tab统计
     */
    public static void postNewInfoStreamClickEvent(String typeid, String objectid, int position,int subtypeid){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()),1);
        params.put("typeid", typeid,2);
        params.put("objectid", objectid,3);
        params.put("position", String.valueOf(position),4);
        // This event shares its label and first four fields with postInfoStreamClickEvent. It adds
        // subtypeid as field 5, so both kinds of click arrive under "discovery_page_list".
        params.put("subtypeid",String.valueOf(subtypeid),5);
        UmsAnalytics.postEventWithParams("discovery_page_list", params);
    }

    public static void postPVClick(String label, UmsParams umsParams) {
        UmsAnalytics.postEventWithParams(label, umsParams);

    }
}
