/*
 * Adds author name and head image to the base news item, read from the required "data" object
 * after the base class parses. The author name comes from "authname", or from "authorname" only
 * when the first is absent, and picinfo and picinfo4x3 are overwritten when "data" carries them.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class UArticleEntity extends BaseNewsEntity {
    /**
     * 作者名称
     */
    public String authname;
    /**
     * 作者头像
     */
    public String headimg;

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);
        JSONObject data = object.getJSONObject("data");
        if (data.has("authname")) {
            authname = data.getString("authname");
        } else if (data.has("authorname")) {
            authname = data.getString("authorname");
        }

        if (data.has("picinfo")) {
            //发表数据
            picinfo = data.getString("picinfo");
        }
        if (data.has("picinfo4x3")) {
            //发表数据
            picinfo4x3 = data.getString("picinfo4x3");
        }
        if (data.has("headimg")) {
            headimg = data.getString("headimg");
        }
    }
}
