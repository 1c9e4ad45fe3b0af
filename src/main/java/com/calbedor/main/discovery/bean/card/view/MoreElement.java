package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * "更多" item of a card: the link it opens.
 */
public class MoreElement implements IEntity {
    public String scheme;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if (null != json) {
            // An absent key leaves scheme null instead of throwing from getString.
            if (json.has("scheme")) {
                this.scheme = json.getString("scheme");
            }
        }
    }
}
