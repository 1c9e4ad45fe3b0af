package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * The music of a video ("music"): its id and title.
 */
public class MusicEntity implements IEntity {
    public String id;
    public String title;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        // A null object leaves both fields null. optString gives an empty string for a missing
        // key.
        if (json != null) {
            id = json.optString("id");
            title = json.optString("title");
        }
    }
}
