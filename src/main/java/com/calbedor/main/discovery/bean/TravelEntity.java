/*
 * Adds a playcount string read from the "data" object after BaseNewsEntity parses the JSON;
 * getJSONObject throws if "data" is absent.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

/**
 * 游记傻瓜卡片的元数据
 */
public class TravelEntity extends BaseNewsEntity {
    public String playcount;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        super.parseJSON(json);

        JSONObject data = json.getJSONObject("data");
        if (data.has("playcount")) {
            playcount = data.getString("playcount");
        }
    }
}
