/*
 * Reads a tag label's position, style type, text and jump scheme from one JSON object.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * 标签item
 */
public class TagElement implements IEntity{
    public int position;
    /**
     * 标签渲染类型
     */
    public int styletype;
    public String text;
    public String scheme;

    /**
     * Missing keys keep 0 for position and styletype and null for text and scheme; getInt throws
     * on a non-numeric position or styletype.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("position")){
                this.position = json.getInt("position");
            }
            if(json.has("scheme")){
                this.scheme = json.getString("scheme");
            }
            if(json.has("styletype")){
                this.styletype = json.getInt("styletype");
            }
            if(json.has("text")){
                this.text = json.getString("text");
            }
        }
    }
}
