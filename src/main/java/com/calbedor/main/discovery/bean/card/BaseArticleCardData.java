/*
 * Parses the fields shared by article card payloads: id, media name and type, a list of CardPv
 * entries, pvid and source url. Subclasses such as CommonCardData call this first and then read
 * their own keys.
 */
package com.calbedor.main.discovery.bean.card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 文章卡片类
 */
public class BaseArticleCardData implements IEntity{
    //id 字符串(文章id)
    public String id;
    //媒体名称
    public String medianame;
    //媒体类型
    public int mediatype;
    //pv 字符串
    public List<CardPv> pv;
    //pvid 字符串
    public String pvid;
    //url地址
    public String sourceurl;


    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(json != null){
            if(json.has("id")){
                this.id = json.getString("id");
            }
            if(json.has("medianame")){
                this.medianame = json.getString("medianame");
            }
            if(json.has("mediatype")){
                this.mediatype = json.getInt("mediatype");
            }
            if(json.has("pv")){
                // The list is created as soon as the key exists, so an empty or non-array "pv"
                // gives an empty list rather than null.
                pv = new ArrayList<>();
                JSONArray array = json.optJSONArray("pv");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object element gives null here. CardPv ignores null input, so an
                        // empty CardPv is still added: ["x"] yields one entry with null key and
                        // name.
                        JSONObject obj = array.optJSONObject(i);
                        CardPv sub = new CardPv();
                        sub.parseJSON(obj);
                        if(pv == null){
                            pv = new ArrayList<CardPv>();
                        }
                        pv.add(sub);
                    }
                }
            }
            if(json.has("pvid")){
                this.pvid = json.getString("pvid");
            }
            if(json.has("sourceurl")){
                this.sourceurl = json.getString("sourceurl");
            }
        }

    }
}
