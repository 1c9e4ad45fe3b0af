/*
 * Extends BaseNewsEntity parsing with forum fields read from the "data" object after the parent
 * has parsed the same JSON.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class TieziEntity extends BaseNewsEntity {
    public String bbsname, bbstype;
    public int bbsid;
    public int liveid;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        super.parseJSON(json);

        // Reads "data" without checking has(), so a missing or non-object "data" makes
        // getJSONObject throw JSONException after super.parseJSON has already run.
        JSONObject data = json.getJSONObject("data");
        if (data.has("bbsname")) {
            bbsname = data.getString("bbsname");
        }
        if (data.has("bbstype")) {
            bbstype = data.getString("bbstype");
        }
        if (data.has("bbsid")) {
            bbsid = data.getInt("bbsid");
        }
        if (data.has("picinfo")) {
            // picinfo and picinfo4x3 are declared higher in the class chain; values read here
            // replace whatever the parent set.
            picinfo = data.getString("picinfo");
        }
        if (data.has("picinfo4x3")) {
            picinfo4x3 = data.getString("picinfo4x3");
        }
        if (data.has("liveid")) {
            liveid = data.getInt("liveid");
        }
    }
}
