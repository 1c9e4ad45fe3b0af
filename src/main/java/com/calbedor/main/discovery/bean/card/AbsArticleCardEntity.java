/*
 * Base for article cards whose payload type T is chosen by the subclass. parseJSON reads the
 * card-level fields every card shares (type, scheme, container type, names, pvid, position, flags
 * and pv info) and keeps the raw JSON. Subclasses such as CardEntity call it first and then parse
 * the payload into data. compareTo matches cards by the id of their data.
 */
package com.calbedor.main.discovery.bean.card;

import android.support.annotation.NonNull;

import com.calbedor.main.discovery.util.datacenter.ItemBean;
import com.google.gson.Gson;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 抽象文章卡片实体
 */
public abstract class AbsArticleCardEntity<T extends BaseArticleCardData> extends BaseCardViewData implements Serializable, IEntity, Comparable {
    /**
     * One shared Gson instance converts the "pvinfo" object of every card.
     */
    static Gson gson = new Gson();
    /** 0 原生，1 rn */
    public static final String FRAGMENT_TYPE_KEY = "schemecontainertype";

    public static final int CARD_TYPE_NATIVE = 0;

    public static final int CARD_TYPE_RN = 1;

    //新版文章卡片实体
    public T data;
    public String scheme;
    public String componentname;
    public String modulename;
    public String sourceUrl;
    public String pvid;
    public int position;
    public boolean isHead;//是否是头条
    public boolean isCache;
    public boolean isheadline;
    public boolean isInsertData;
    /** 卡片容器类型：native 卡片或 RN 卡片 */
    public int schemecontainertype = 0;

    public String jsonString;
    public ItemBean pvinfo;
    public int isVisibleFreshView = 0;

    @Override
    public int compareTo(@NonNull Object another) {
        // Returns 0 only when both cards have data and their ids are equal. Returns -1 when either
        // side's data is null. Otherwise returns 1, including when another is not an
        // AbsArticleCardEntity or the ids differ. When both data objects exist, data.id must be
        // non-null.
        int val = 1;
        if(another instanceof AbsArticleCardEntity){
            AbsArticleCardEntity entity = (AbsArticleCardEntity)another;
            if(entity.data != null  && data != null){
                if(data.id.equals(entity.data.id)){
                    val = 0;
                }
            }else{
                val = -1;
            }
        }
        return val;

    }
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        // A null json leaves every field unchanged.
        if(json != null){
            if(json.has("cardtype")){
                cardtype = json.getInt("cardtype");
            }
            if(json.has("scheme")){
                scheme = json.getString("scheme");
            }
            if(json.has("schemecontainertype")){
                schemecontainertype = json.optInt("schemecontainertype");
            }
            if(json.has("componentname")){
                componentname = json.getString("componentname");
            }
            if(json.has("modulename")){
                modulename = json.getString("modulename");
            }
            if(json.has("sourceurl")){
                sourceUrl = json.getString("sourceurl");
            }
            if(json.has("newslistpvid")){
                pvid = json.getString("newslistpvid");
            }
            // Read after "newslistpvid", so "pvid" wins when both keys are present.
            if(json.has("pvid")){
                pvid = json.getString("pvid");
            }
            if(json.has("position")){
                position = json.optInt("position");
            }
            if(json.has("isheadline")){
                isheadline = json.getBoolean("isheadline");
            }
            if(json.has("isinsertdata")){
                isInsertData = json.getBoolean("isinsertdata");
            }
            if(json.has("pvinfo")){
                JSONObject pvJson = json.getJSONObject("pvinfo");
                // The object is turned into a string so Gson can map it onto ItemBean; CardEntity
                // later overwrites its pvid.
                pvinfo =  gson.fromJson(pvJson.toString(),ItemBean.class);
            }
            this.jsonString = json.toString();
        }
    }

    /** 获取卡片类型 */
    @Override
    public int getCardtype() {
        return cardtype;
    }

    /** 设置卡片类型 */
    @Override
    public void setCardtype(int cardtype) {
        this.cardtype = cardtype;
    }

}
