/*
 * Parses one card item: scalar fields are copied directly, while img, extendmap and author become
 * ImageElement, ExtendMap and Author objects that parse their own sub-objects. A field is assigned
 * only when its key exists, so absent keys keep their defaults.
 */
package com.calbedor.main.discovery.bean.card.view;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

/**
 * item
 */
public class PointElement implements IEntity{
    public int id;
    public String title;
    public String content;
    public String scheme;
    public ImageElement img;
    public String partinnum;
    public int type;
    public String btntitle;
    public String btnscheme;
    public ExtendMap extendmap;
    public String videourl;
    public Author author;

    /**
     * Keys are read in the order below; an exception from any getter stops parsing midway and
     * keeps the fields assigned before it.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(null != json){
            if(json.has("id")){
                this.id = json.getInt("id");
            }
            if(json.has("title")){
                this.title = json.getString("title");
            }
            if(json.has("content")){
                this.content = json.getString("content");
            }
            if(json.has("scheme")){
                this.scheme = json.getString("scheme");
            }
            // The nested object is created whenever the key exists; optJSONObject yields null if
            // the value is not a JSON object, so ImageElement.parseJSON may receive null.
            if(json.has("img")){
                this.img = new ImageElement();
                this.img.parseJSON(json.optJSONObject("img"));
            }
            if(json.has("partinnum")){
                this.partinnum = json.getString("partinnum");
            }
            if(json.has("type")){
                this.type = json.getInt("type");
            }
            if(json.has("btntitle")){
                this.btntitle = json.getString("btntitle");
            }
            if(json.has("btnscheme")){
                this.btnscheme = json.getString("btnscheme");
            }
            if(json.has("extendmap")){
                this.extendmap = new ExtendMap();
                this.extendmap.parseJSON(json.optJSONObject("extendmap"));
            }
            if(json.has("videourl")){
                this.videourl = json.getString("videourl");
            }
            // Author ignores a null argument, so a non-object author value still leaves a non-null
            // Author whose fields are all defaults.
            if(json.has("author")){
                this.author = new Author();
                this.author.parseJSON(json.optJSONObject("author"));
            }
        }
    }

}
