/*
 * Extends the article parse with publish time, play count, play time and vid, each read as a
 * string from the required "data" object once the parent has run.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class UAudioEntity extends UArticleEntity {
    /**
     * 发布时间
     */
    public String publishtime;
    /**
     * 播放数量
     */
    public String playcount;
    /**
     * 播放时长
     */
    public String playtime;
    /**
     * vid
     */
    public String vid;

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);
        JSONObject data = object.getJSONObject("data");
        if (data.has("publishtime")) {
            publishtime = data.getString("publishtime");
        }
        if (data.has("playcount")) {
            playcount = data.getString("playcount");
        }
        if (data.has("playtime")) {
            playtime = data.getString("playtime");
        }
        // The "videoid" key wins; "vid" is read only when "videoid" is absent, and vid stays null
        // when neither exists.
        if (data.has("videoid")) {
            vid = data.getString("videoid");
        } else if (data.has("vid")) {
            vid = data.getString("vid");
        }
    }
}
