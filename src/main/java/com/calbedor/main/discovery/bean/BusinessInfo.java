/*
 * Parses a business or ad block. parseJSON copies the top-level button, title, template and tag
 * fields, then builds the nested Itemtag and Itemdetail objects, each of which parses its own
 * sub-object. Every key is read only when present, so absent keys keep earlier values, and a null
 * object makes each parse return without change. Errors in the nested parses are swallowed,
 * leaving those objects partly or wholly unfilled.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import org.json.JSONObject;

public class BusinessInfo  implements  IEntity{
    public String btnscheme;
    public int btntype;
    public String btntitle;
    public String title;
    public int templatetype;
    public String adtag;
    public String businesspage;
    public Itemtag itemtag;
    public Itemdetail itemdetail;

    @Override
    public void parseJSON(JSONObject object) throws Exception {

        // Null input leaves every field untouched rather than throwing.
        if(object == null){
            return;
        }

        if(object.has("btnscheme")){
            btnscheme = object.optString("btnscheme");
        }

        if(object.has("btntype")){
            // optInt after has() gives 0 when the value is not numeric.
            btntype = object.optInt("btntype");
        }

        if(object.has("btntitle")){
            btntitle = object.optString("btntitle");
        }

        if(object.has("title")){
            title = object.optString("title");
        }

        if(object.has("templatetype")){
            templatetype = object.optInt("templatetype");
        }

        if(object.has("adtag")){
            adtag = object.optString("adtag");
        }

        if(object.has("businesspage")){
            businesspage = object.optString("businesspage");
        }

        // An Itemtag is created whenever the key exists. If its value is not an object,
        // optJSONObject yields null, the nested parse returns at once and an empty Itemtag
        // remains.
        if(object.has("itemtag")){
            itemtag = new Itemtag();
            try{
                itemtag.parseJSON(object.optJSONObject("itemtag"));
            }catch (Exception e){
                // parse itemtag error
            }
        }

        // Same handling as itemtag: an empty Itemdetail remains when the value is not an object.
        if(object.has("itemdetail")){
            itemdetail = new Itemdetail();
            try{
                itemdetail.parseJSON(object.optJSONObject("itemdetail"));
            }catch (Exception e){
                // parse itemdetail error
            }
        }
    }

    /**
     * This is an inner, non-static class, so each instance is tied to a BusinessInfo; here it is
     * created inside parseJSON above.
     */
    public class Itemtag  implements  IEntity{
        public int type;
        public String icon;
        public String title;
        public String scheme;

        @Override
        public void parseJSON(JSONObject object) throws Exception {

            if(object == null){
                return;
            }

            if(object.has("type")){
                type = object.optInt("type");
            }

            if(object.has("icon")){
                icon = object.optString("icon");
            }

            if(object.has("title")){
                title = object.optString("title");
            }

            if(object.has("scheme")){
                scheme = object.optString("scheme");
            }
        }
    }

    public class Itemdetail implements  IEntity{
        /**
         * Read with optString, so a numeric id arrives as text; for example, 42 becomes "42".
         */
        public String id;
        public String title;
        public String image;
        public String adtag;
        public String bottomtext;
        public String scheme;

        @Override
        public void parseJSON(JSONObject object) throws Exception {

            if(object == null){
                return;
            }

            if(object.has("id")){
                id = object.optString("id");
            }

            if(object.has("title")){
                title = object.optString("title");
            }

            if(object.has("image")){
                image = object.optString("image");
            }

            if(object.has("adtag")){
                adtag = object.optString("adtag");
            }

            if(object.has("bottomtext")){
                bottomtext = object.optString("bottomtext");
            }

            if(object.has("scheme")){
                scheme = object.optString("scheme");
            }
        }
    }
}
