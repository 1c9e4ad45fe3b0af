/*
 * Payload for common cards such as video cards. The base parse fills id, media, pv, pvid and
 * source url, and then cardinfo, function and objinfo are built from their nested objects.
 */
package com.calbedor.main.discovery.bean.card;

import org.json.JSONObject;

/**
 * 通用卡片卡片数据类，视频卡片这类的卡片数据结构
 */
public class CommonCardData extends BaseArticleCardData{
    //卡片数据结构 对象
    public CardViewInfo cardinfo;
    //卡片功能属性 对象
    public CardFunction function;
    //卡片对象数据类 对象
    public CardObjectInfo objinfo;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        super.parseJSON(json);
        if(json != null){
            if(json.has("cardinfo")){
                this.cardinfo = new CardViewInfo();
                // A non-object value gives null from optJSONObject, and CardViewInfo ignores null,
                // so cardinfo is then non-null but empty.
                this.cardinfo.parseJSON(json.optJSONObject("cardinfo"));
            }
            if(json.has("function")){
                this.function = new CardFunction();
                this.function.parseJSON(json.optJSONObject("function"));
            }
            if(json.has("objinfo")){
                this.objinfo = new CardObjectInfo();
                this.objinfo.parseJSON(json.optJSONObject("objinfo"));
            }
        }
    }
}
