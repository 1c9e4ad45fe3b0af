/*
 * Fills three public strings from a JSON object through IEntity.parseJSON.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

public class SeriestagEntity implements IEntity {
    public String seriesid, seriestagname, scheme;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if (json != null) {
            if (json.has("seriesid")) {
                seriesid = json.optString("seriesid");
            }
            if (json.has("seriestagname")) {
                seriestagname = json.optString("seriestagname");
            }
            if (json.has("scheme")) {
                scheme = json.optString("scheme");
            }
        }
    }
}
