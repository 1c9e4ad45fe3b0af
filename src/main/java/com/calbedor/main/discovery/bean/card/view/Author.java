/*
 * Copies an author's head image, numeric user id and name out of a JSON object; PointElement
 * builds one of these whenever its JSON carries an author key.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * 作者信息
 */
public class Author implements IEntity{
    public String headimage;
    public int userid;
    public String username;

    /**
     * Only keys present in the object are assigned, so a reused instance keeps old values for
     * absent keys, and a null object leaves it untouched.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("headimage")){
                this.headimage = json.getString("headimage");
            }
            if(json.has("userid")){
                this.userid = json.getInt("userid");
            }
            if(json.has("username")){
                this.username = json.getString("username");
            }
        }
    }
}
