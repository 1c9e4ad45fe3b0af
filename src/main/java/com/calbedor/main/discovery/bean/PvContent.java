/*
 * Fills the public id from a JSON object's "id" key through IEntity.parseJSON.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PvContent implements IEntity {
    public String id;

    @Override
    public void parseJSON(JSONObject jSon) throws JSONException {
        if (jSon != null) {
            if (jSon.has("id")) {
                id = jSon.getString("id");
            }
        }
    }
}
