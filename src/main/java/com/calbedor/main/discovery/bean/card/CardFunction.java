/*
 * Reads the integer autoplay and continueplay values of a card. Missing keys or null input leave
 * them at 0, and a value getInt cannot read makes it throw.
 */
package com.calbedor.main.discovery.bean.card;

import org.json.JSONObject;

/**
 * 卡片功能属性
 */
public class CardFunction implements IEntity{
    public int autoplay;
    public int continueplay;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(json != null){
            if(json.has("autoplay")){
                this.autoplay = json.getInt("autoplay");
            }
            if(json.has("continueplay")){
                this.continueplay = json.getInt("continueplay");
            }
        }

    }
}
