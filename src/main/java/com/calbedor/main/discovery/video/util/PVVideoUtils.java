/*
 * Builds a DiscoveryUmsParam set from the page view id, video id, session, type, mode and time,
 * logs the same values under the videopv tag, and posts them as the app_video_play_times event
 * through UmsAnalytics.
 */
package com.calbedor.main.discovery.video.util;

import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.common.util.LogUtil;

public class PVVideoUtils {
    /**
     * 视频播放次数埋点（点击时）
     */
    public static void recordVideoPlayTimesStatusClickPV(String pid, String objectid, String session, int type, int mode, long time) {
        // Each put takes a key, its value as text and a number from 1 to 6 that follows the order
        // of the keys.
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        //pvid
        params.put("pv", pid, 1);
        //视频id
        params.put("objectid", objectid, 2);
        // session
        params.put("session", session, 3);
        //对象类型
        params.put("typeid", type + "", 4);
        // 页面类型
        params.put("modeid", String.valueOf(mode), 5);
        //视频播放开始时间 或结束时间
        params.put("time", String.valueOf(time), 6);
        LogUtil.d("videopv", "pvid:" + pid + " objectid:" + objectid + " session:" + session + " typeid:" + type + " modelId:" + mode + " time:" + time);
        UmsAnalytics.postEventWithParamsStatus("app_video_play_times", params);
    }
}
