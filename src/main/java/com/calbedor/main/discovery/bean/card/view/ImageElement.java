package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * 图片item: the image's URL and the link a tap on it opens.
 */
public class ImageElement implements IEntity {
    public String url;
    public String scheme;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if (null != json) {
            // Checking has() first keeps getString from throwing on an absent key. The field then
            // stays null.
            if (json.has("url")) {
                this.url = json.getString("url");
            }
            if (json.has("scheme")) {
                this.scheme = json.getString("scheme");
            }
        }
    }
}
