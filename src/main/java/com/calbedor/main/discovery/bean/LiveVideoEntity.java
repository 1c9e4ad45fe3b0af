/*
 * A news entity extended with live-stream fields. parseJSON first runs the base parse, then copies
 * four optional values from the nested "data" object.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class LiveVideoEntity extends BaseNewsEntity {
    public int liveState;//直播状态，取值见下方常量
    public int live_line;
    public String advanceTime;//直播提前时间
    public String playcount;

    /**
     * liveState is meant to hold one of these four values, from 0 to 3.
     */
    public static final int STATE_ADVANCE = 0;

    public static final int STATE_PLAY = 1;

    public static final int RE_PLAY = 2;

    public static final int PAUSE = 3;

    @Override
    public void parseJSON(JSONObject jsonObject) throws Exception {
        super.parseJSON(jsonObject);

        // getJSONObject throws when "data" is absent or is not an object, which aborts the parse.
        // Inside "data", each key is optional, and a missing key leaves its field at its previous
        // value (0 or null).
        JSONObject data = jsonObject.getJSONObject("data");
        if (data.has("livestate"))
            liveState = data.getInt("livestate");
        if(data.has("advancetime"))
        	advanceTime = data.getString("advancetime");
        if(data.has("playcount"))
        	playcount = data.getString("playcount");
        if(data.has("live_line"))
        	live_line = data.getInt("live_line");
    }
}
