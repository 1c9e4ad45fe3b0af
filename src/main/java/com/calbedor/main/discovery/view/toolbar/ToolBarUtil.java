/*
 * Static helpers for the discovery tools: one routes a click on a tool entry to its target page,
 * and two post click analytics events. handleItemClick prefers the entry's own scheme. Only when
 * that scheme is empty does it choose a target from the entry id, falling back to the entry url,
 * and then it sends a broadcast. Each analytics method builds an indexed parameter set and posts
 * it under a fixed event name.
 */
package com.calbedor.main.discovery.view.toolbar;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.calbedor.main.discovery.activity.DiscoveryToolbarActivity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.util.SchemaInvokeUtil;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.location.LocationHelper;

public class ToolBarUtil {
    /**
     * 点击事件 处理小工具的跳转。
     */
    public static void handleItemClick(Context context, DiscoveryFunctionEntity entity) {
        // A null context or entity is ignored without any navigation.
        if(context == null || entity == null){
            return;
        }

        int fucID = entity.getId();
        String scheme = entity.getScheme();
        // A non-empty scheme alone decides the target and sends no broadcast; the id-based cases
        // below apply only when it is empty.
        if(TextUtils.isEmpty(scheme)) {
            switch (fucID) {
                case -1://全部
                    // Id -1 opens the full tools list activity.
                    Intent allIntent = new Intent(context, DiscoveryToolbarActivity.class);
                    context.startActivity(allIntent);
                    break;
                case 7: // 购车计算器
                    SchemaInvokeUtil.invokePageByScheme(context, "autohome://car/calculate");
                    break;
                case 6: //参配对比
                    SchemaInvokeUtil.invokePageByScheme(context, "autohome://carscontrast/");
                    break;
                case 8://违章查询
                    SchemaInvokeUtil.invokePageByScheme(context, "autohome://illegal/illegallist");
                    break;
                case 14:
                    SchemaInvokeUtil.invokePageByScheme(context, "autohome://activities/");
                    break;
                case 13:
                    // Records the radio play-source count before opening the radio page with
                    // autostart.
                    UMengHelper.addUMengCount("v470_radio_radio_playFrom", "电台来源-发现");
                    SchemaInvokeUtil.invokePageByScheme(context, "autohome://radio?autostartfm=true");
                    break;
                default:
                    // Urls starting with http, which includes https, open in the in-app browser;
                    // anything else is normalized by SchemeUtil and opened as a scheme.
                    if (entity.getUrl().startsWith("http")) {
                        CommBrowserActivity.invoke(context, entity.getUrl());
                    } else {
                        String url = SchemeUtil.handleUrl(entity.getUrl());
                    SchemeUtil.turnToDetail(context, url);
                    }
                    break;
            }

            // Sent after every id-based route, including the default one.
            Intent toolbarDotIntent = new Intent("com.miravex.autohome.ACTION_HIDE_SALE_HOTPOINT_PROMPT");// 小红点
            context.sendBroadcast(toolbarDotIntent);
        } else {
            String url = SchemeUtil.handleUrl(scheme);
            SchemeUtil.turnToDetail(context, url);
        }
    }

    /**
     * 统计工具跳转页统计
     */
    public static void analyticsClickPvParamsToolbarBussiness(int typeid, int toobarId, String url, int position,int entrytype) {
        DiscoveryUmsParam discoveryUmsParam = new DiscoveryUmsParam();
        // Each put takes an increasing index as its third argument, 1 to 7 in this event.
        discoveryUmsParam.put("userid", String.valueOf(UmsAnalytics.getUserId()),
                1);
        discoveryUmsParam.put("typeid", String.valueOf(typeid),
                2);
        discoveryUmsParam.put("objectid", String.valueOf(toobarId),
                3);
        discoveryUmsParam.put("bubbletype", "0",
                4);

        discoveryUmsParam.put("url", url,
                5);
        // The incoming position is zero-based and is reported one-based; for example, 0 is sent as
        // 1.
        discoveryUmsParam.put("position", String.valueOf(position + 1),
                6);
        discoveryUmsParam.put("entrytype", String.valueOf(entrytype),
                7);
        UmsAnalytics.postEventWithParams("discovery_entry", discoveryUmsParam);
    }

    /**
     * 全部按钮跳转页统计
     */
    public static void analyticsClickPvParamsToolbarAll(int position, String infoId, String url) {
        DiscoveryUmsParam discoveryUmsParam = new DiscoveryUmsParam();
        discoveryUmsParam.put("userid", String.valueOf(UmsAnalytics.getUserId()),
                1);
        // Unlike the business event, this position is sent as given, without adding one.
        discoveryUmsParam.put("position", String.valueOf(position),
                2);
        discoveryUmsParam.put("infoid", infoId,
                3);
        // City id comes from the current location at the time of the click.
        discoveryUmsParam.put("cityid", LocationHelper.getInstance().getCurrentCityId(),
                4);
        discoveryUmsParam.put("url", url,
                5);
        UmsAnalytics.postEventWithParams("discovery_tool_all_item", discoveryUmsParam);
    }
}
