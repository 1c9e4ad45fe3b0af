/*
 * Holds a card theme's icon URL, keyword, rcmtext, scheme and integer keytype, which parseJSON
 * fills from one JSON object through the shared IEntity contract.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

public class CardViewTheme implements IEntity{
    public String iconurl;
    public String keyword;
    public String rcmtext;
    public String scheme;
    /**
     * Stays 0 when keytype is absent, so a 0 here cannot be told apart from a missing key.
     */
    public int keytype;

    /**
     * Each key is copied only if present; a keytype that getInt cannot turn into an int throws,
     * and fields read before it stay assigned.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("iconurl")){
                this.iconurl = json.getString("iconurl");
            }
            if(json.has("keyword")){
                this.keyword = json.getString("keyword");
            }
            if(json.has("rcmtext")){
                this.rcmtext = json.getString("rcmtext");
            }
            if(json.has("scheme")){
                this.scheme = json.getString("scheme");
            }
            if(json.has("keytype")){
                this.keytype = json.getInt("keytype");
            }
        }
    }
}
