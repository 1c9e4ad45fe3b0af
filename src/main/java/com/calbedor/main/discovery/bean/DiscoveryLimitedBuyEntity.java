/*
 * Models one item with id, link url, image url and type, and builds instances from org.json data.
 * parseJsonArray walks a JSONArray, hands each element to parseJson and collects the results,
 * while parseJson reads each field with opt accessors.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 限时抢购信息bean
 *
 */
public class DiscoveryLimitedBuyEntity {
    private int id;
    private String url;
    private String imgUrl;
    private int type;

    public DiscoveryLimitedBuyEntity() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * 解析json数组
     *
     * @param jsonarray json数组
     * @return ArrayList<DiscoveryLimitedBuyEntity>返回值，数组为空或解析失败时为null
     */
    public static ArrayList<DiscoveryLimitedBuyEntity> parseJsonArray(JSONArray jsonarray) {
        if (jsonarray != null) {
            int size = jsonarray.length();
            // An empty array gives null rather than an empty list, so callers see null for a null
            // array, an empty array and a parse failure alike.
            if (size == 0) {
                return null;
            }
            try {
                ArrayList<DiscoveryLimitedBuyEntity> entityList = new ArrayList<DiscoveryLimitedBuyEntity>();
                for (int i = 0; i < size; i++) {
                    // getJSONObject throws JSONException when element i is not an object; the
                    // catch then drops the partly filled list and the method falls through to
                    // return null.
                    JSONObject json = jsonarray.getJSONObject(i);
                    DiscoveryLimitedBuyEntity entity = parseJson(json);
                    entityList.add(entity);
                }
                return entityList;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解析json
     *
     * @param json json对象
     * @return DiscoveryLimitedBuyEntity返回值
     */
    public static DiscoveryLimitedBuyEntity parseJson(JSONObject json) {
        DiscoveryLimitedBuyEntity entity = new DiscoveryLimitedBuyEntity();
        // optInt gives 0 and optString gives an empty string when a key is absent, so a missing
        // field never throws; the image key is read as the lower-case "imgurl".
        entity.setId(json.optInt("id"));
        entity.setUrl(json.optString("url"));
        entity.setImgUrl(json.optString("imgurl"));
        entity.setType(json.optInt("type"));
        return entity;
    }
}
