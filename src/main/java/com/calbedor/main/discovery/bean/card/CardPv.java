/*
 * Parses one pv entry of a card, reading the key and name strings when they are present. Null
 * input or missing keys leave the fields as they were.
 */
package com.calbedor.main.discovery.bean.card;

import java.util.Map;

import org.json.JSONObject;

/**
 * 卡片实体中的pv 对象
 */
public class CardPv implements IEntity {
    //pv key 字符串
    public String key;
    //pv name 字符串
    public String name;
    //pv param 对象
    public Map<String,String> param;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(json != null){
            if(json.has("key")){
                this.key = json.getString("key");
            }
            if(json.has("name")){
                this.name = json.getString("name");
            }
            if(json.has("param")){
            }
        }
    }
}
