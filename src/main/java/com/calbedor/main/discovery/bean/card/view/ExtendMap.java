/*
 * Carries extra string attributes of a card item: two prices, a price mode, height and width,
 * parsed from the object under a PointElement's extendmap key.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * 附加信息
 */
public class ExtendMap implements IEntity{
    /**
     * Prices and dimensions are all kept as strings, so callers must convert them before any
     * arithmetic.
     */
    public String price1;
    public String price2;
    public String pricemode;
    public String height;
    public String width;

    /**
     * Absent keys leave fields null; a null object, which PointElement passes when extendmap is
     * not a JSON object, leaves every field of the fresh instance null.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("price1")){
                this.price1 = json.getString("price1");
            }
            if(json.has("price2")){
                this.price2 = json.getString("price2");
            }
            if(json.has("pricemode")){
                this.pricemode = json.getString("pricemode");
            }
            if(json.has("height")){
                this.height = json.getString("height");
            }
            if(json.has("width")){
                this.width = json.getString("width");
            }
        }
    }
}
