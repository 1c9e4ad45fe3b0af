/*
 * Layers video fields over the audio parse and fills gaps left by its parents from alternate keys
 * in "data".
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class UVideoEntity extends UAudioEntity {
    /**
     * 是否为推荐数据
     */
    public int ident;
    /**
     * 是否为播放数据
     */
    public int iscurplay;
    /**
     * 视频播发参数
     */
    public String sessionid;
    /**
     * 点赞数
     */
    public String  praiseNum;

    /**
     * 关联视频车系id
     */
    public String seriesids;

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);
        JSONObject data = object.getJSONObject("data");

        if (data.has("ident")) {
            ident = data.getInt("ident");
        }
        if (data.has("iscurplay")) {
            iscurplay = data.getInt("iscurplay");
        }
        // The "session_id" spelling is preferred over "sessionid".
        if (data.has("session_id")) {
            sessionid = data.getString("session_id");
        } else if (data.has("sessionid")) {
            sessionid = data.getString("sessionid");
        }

        // Runs after the parent, so a "duration" key replaces any playtime already taken from
        // "playtime".
        if (data.has("duration")) {
            playtime = data.getString("duration");
        }
        // These fallbacks apply only when the earlier parse left the field null or empty; for
        // example a headimg already set from "headimg" is kept even if "avatar" is present.
        if (TextUtils.isEmpty(headimg)) {
            if (data.has("avatar")) {
                headimg = data.getString("avatar");
            }
        }
        // Unlike the guarded fallbacks, "commentcount" overwrites replycount whenever it is
        // present.
        if (data.has("commentcount")) {
            replycount = data.getString("commentcount");
        }
        if (TextUtils.isEmpty(imgurl)) {
            if (data.has("coverimg")) {
                imgurl = data.getString("coverimg");
            }
        }
        if (TextUtils.isEmpty(praiseNum)) {
            if (data.has("likecount")) {
                praiseNum = data.getString("likecount");
            }
        }

        if (data.has("seriesids")){
            seriesids = data.optString("seriesids");
        }
    }
}
