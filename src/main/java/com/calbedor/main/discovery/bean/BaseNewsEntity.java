/*
 * Common news-feed item model that fills its public fields from server JSON and orders items by
 * id. parseJSON accepts either a card wrapper, whose cardtype, position and scheme are read before
 * its "data" object, or a bare item object. Both routes go through parseRealEntity, which reads
 * each known key only when present and falls back to other keys for images and pvid. Helper
 * methods build the nested lists for feedback tags, images and small videos. Subclasses reuse
 * parseJSON and parseFeedBackTag before adding their own keys.
 */
package com.calbedor.main.discovery.bean;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.calbedor.main.discovery.bean.card.IEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseNewsEntity implements Serializable, IEntity, Comparable {
    private static final long serialVersionUID = 1L;
    /**
     * Values for fragmentType; FRAGMENT_TYPE_KEY names the JSON key that CommonReactCardEntity
     * reads into it.
     */
    public static final int FRAGMENT_TYPE_RN = 1;
    public static final int FRAGMENT_TYPE_NATIVE = 2;
    public static final int JUMP_ADPAGE = 1;//跳转到广告页
    public static final int JUMP_BROWSER = 2;//跳转到浏览器
    public static final String FRAGMENT_TYPE_KEY = "fragmenttype";
    public int id;// 资讯数据id
    public int mediatype;
    public String thirdsource;
    public String title;// 标题
    public String content;// 摘要
    public List<FeedBackTagEntity> mFeedBackTagList;//feed流标签
    public String time;
    public String updatetime;
    public String type;
    public String imgurl;// 右图
    public String imgurl4x3;// 右图
    public String picinfo;// 右图json
    public String picinfo4x3;// 右图json
    public String replycount;// 评论数
    public String businessname;// 广告卖家名称
    public PvContent pvcontent;
    public List<MultipleImagesEntity> imageList;
    public List<MultipleImagesEntity> imageList4x3;
    public String medianame; // 发表媒体名
    public String vid;
    public String playcount;
    public int jumptype;
    public String jumpurl;
    public String appurlscheme;
    public int fromtype;
    public int position;  // 在列表中的位置
    public int cardtype;
    public String scheme;
    public boolean isheadline;
    public int notallowcomment;
    public String lasttime;
    public int fragmentType;
    public String tag;// 标签
    public String sourceUrl; // 视频资讯url
    public String tagName;
    public String btntitle;
    /**
     * Holds the wrapper's "position" value, or -1 when the wrapper has none; it stays 0 for items
     * parsed without a wrapper.
     */
    public int  insertPosition;
    public boolean isCache;
    public String btnscheme;
    /**
     * Holds the full wrapper JSON text; this class sets it only when parsing a wrapped card, so it
     * stays null for bare items.
     */
    public String jsonString;
    public boolean isFromBrandShow = false;
    public String pvid = "";
    public String cardSize;
    public String cardImg;
    public String card4x3Img;
    public String vTabStr;
    public int isVisibleFreshView = 0; // 0表示不可见，1表示可见
    public  boolean isTopInfo;//是否是置顶信息
    public boolean isShowTopicTag = true; // 是否在PostCard上显示标签
    /**
     * Filled from "datalist". It starts empty and parsing only appends, so parsing the same entity
     * twice duplicates its entries.
     */
    public List<SmallVideoEntity> smallVideoEntityList = new ArrayList<SmallVideoEntity>();
    /**
     * Orders by id ascending: for ids 3 and 5 this returns -1, and for equal ids it returns 0. Any
     * object that is not a BaseNewsEntity compares as 1.
     */
    @Override
    public int compareTo(@NonNull Object another) {
        int value = 1;
        if (another instanceof BaseNewsEntity) {
            BaseNewsEntity entity = (BaseNewsEntity) another;

            if (id < entity.id)
                value = -1;
            else if (id == entity.id)
                value = 0;
            else if (id > entity.id)
                value = 1;
        }
        return value;
    }

    /**
     * The wrapped form carries card-level cardtype, position and scheme beside the item in "data".
     * The bare form is read as the item itself, which leaves those card fields at their defaults.
     */
    @Override
    public void parseJSON(JSONObject object) throws Exception {
        if (object.has("data")) {
            cardtype = object.optInt("cardtype");
            insertPosition = object.optInt("position", -1);
            scheme = object.optString("scheme"); // 解析卡片的scheme
            JSONObject data = object.getJSONObject("data");
            jsonString = object.toString();
            parseRealEntity(data);
        } else {
            parseRealEntity(object);
        }
    }

    private void parseRealEntity(JSONObject data) throws JSONException {
        // id is the only required key: getInt throws when it is missing or not numeric, which ends
        // the parse with every later field unread.
        id = data.getInt("id");

        if (data.has("title")) title = data.getString("title");

        // A scheme already taken from the wrapper wins. optString gives "" when the wrapper has no
        // scheme, so in that case the item's own scheme is used.
        if (TextUtils.isEmpty(scheme)) {
            if (data.has("scheme")) scheme = data.getString("scheme");
        }

        if (data.has("mediatype")) mediatype = data.getInt("mediatype");

        if (data.has("thirdsource")) thirdsource = data.getString("thirdsource");

        if (data.has("content")) content = data.getString("content");

        if (data.has("time")) time = data.getString("time");

        if (data.has("replycount")) replycount = data.getString("replycount");

        if (data.has("updatetime")) updatetime = data.getString("updatetime");

        if (data.has("type")) type = data.getString("type");

        // pvcontent arrives as JSON text inside a string and is parsed into PvContent. A failure
        // is only logged. Because the object is assigned before its own parse, a failure inside
        // PvContent leaves a partly filled object in the field.
        try {
            if (data.has("pvcontent")) {
                JSONObject contentObject = new JSONObject(data.getString("pvcontent"));
                // 解析pvcontent字段
                pvcontent = new PvContent();
                pvcontent.parseJSON(contentObject);
            }
        } catch (Exception e) {
            Log.e("====>>", "e:" + e);
        }

        // "smallpic" is used only when "imgurl" is absent, and "smallpic4x3" likewise stands in
        // for the 4x3 variant.
        if (data.has("imgurl")) {
            imgurl = data.getString("imgurl");
        } else if (data.has("smallpic")) {
            imgurl = data.getString("smallpic");
        }
        if (data.has("imgurl4x3")) {
            imgurl4x3 = data.getString("imgurl4x3");
        } else if (data.has("smallpic4x3")) {
            imgurl4x3 = data.getString("smallpic4x3");
        }
        if (data.has("jumptype")) jumptype = data.getInt("jumptype");
        if (data.has("jumpurl")) jumpurl = data.getString("jumpurl");
        if (data.has("appurlscheme")) appurlscheme = data.getString("appurlscheme");
        if (data.has("fromtype")) fromtype = data.getInt("fromtype");
        if (data.has("medianame")) medianame = data.getString("medianame");

        if (data.has("isheadline")) {
            // Any value other than 1 reads as false.
            isheadline = data.getInt("isheadline") == 1;
        }

        if (data.has("lasttime")) {
            lasttime = data.getString("lasttime");
        }

        if (data.has("notallowcomment")) {
            notallowcomment = data.getInt("notallowcomment");
        }

        // "newslistpvid" takes priority over "pvid"; with neither key, pvid keeps its "" default.
        if(data.has("newslistpvid")) pvid = data.getString("newslistpvid");
        else if(data.has("pvid")) pvid = data.getString("pvid");

        if (data.has("cardsize")) cardSize = data.getString("cardsize");
        if (data.has("cardimg")) cardImg = data.getString("cardimg");
        if (data.has("cardimg4x3")) card4x3Img = data.getString("cardimg4x3");


        if (data.has("videoid")) vid = data.getString("videoid");
        if (data.has("playcount")) playcount = data.getString("playcount");
        // getJSONArray throws when the key holds a non-array value, which aborts the remaining
        // keys of this parse.
        if (data.has("feednag")) mFeedBackTagList = parseFeedBackTag(data.getJSONArray("feednag"));
        if (data.has("imglist")) imageList = parseMultipleImages(data.getJSONArray("imglist"));
        if (data.has("businessname")) businessname = data.getString("businessname");
        if (data.has("imglist4x3")) imageList4x3 = parseMultipleImages(data.getJSONArray("imglist4x3"));
        if (data.has("picinfo")) picinfo = data.getString("picinfo");
        if (data.has("picinfo4x3")) picinfo4x3 = data.getString("picinfo4x3");
        if (data.has("tag")) tag = data.getString("tag");
        if (data.has("sourceurl")) sourceUrl = data.getString("sourceurl");
        if (data.has("tagname")) tagName = data.getString("tagname");
        if (data.has("btntitle")) btntitle = data.getString("btntitle");
        if (data.has("btnscheme")) btnscheme = data.getString("btnscheme");
        // Each "datalist" element becomes a SmallVideoEntity. A failure is printed and stops the
        // loop, keeping the items added before it.
        try {
            if (data.has("datalist")) {
                JSONArray array = data.optJSONArray("datalist");
                int size = array != null ? array.length() : 0;
                for (int i = 0; i < size; i++) {
                    JSONObject obj = array.getJSONObject(i);
                    SmallVideoEntity model = new SmallVideoEntity();
                    model.parseJSON(obj);
                    smallVideoEntityList.add(model);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 反馈标签封装
     */
    protected List<FeedBackTagEntity> parseFeedBackTag(JSONArray tagList) {
        // Builds one FeedBackTagEntity per array element and returns an empty list for null or
        // empty input. An element that fails to parse is still added with whatever was read before
        // the error. For example, an element lacking "tagid" keeps its dimid, while tagid stays 0
        // and tagtitle stays null.
        List<FeedBackTagEntity> list = new ArrayList<FeedBackTagEntity>();
        if (tagList == null || tagList.length() == 0) {
            return list;
        }
        FeedBackTagEntity entity;
        for (int i = 0; i < tagList.length(); i++) {
            entity = new FeedBackTagEntity();
            try {
                JSONObject object = tagList.getJSONObject(i);
                entity.dimid = object.getInt("dimid");
                entity.tagid = object.getInt("tagid");
                entity.tagtitle = object.getString("tagtitle");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(entity);
        }
        return list;
    }

    /**
     * Follows the same pattern as parseFeedBackTag, but reads fields with opt getters, so only a
     * non-object element throws. Such an element is still added, unfilled.
     */
    private List<MultipleImagesEntity> parseMultipleImages(JSONArray tagList) {
        List<MultipleImagesEntity> list = new ArrayList<MultipleImagesEntity>();
        if (tagList == null || tagList.length() == 0) {
            return list;
        }
        MultipleImagesEntity entity;
        for (int i = 0; i < tagList.length(); i++) {
            entity = new MultipleImagesEntity();
            try {

                JSONObject object = tagList.getJSONObject(i);
                entity.id = object.optInt("id");
                entity.imgurl = object.optString("imgurl");
                entity.attr = object.optJSONObject("attr");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(entity);
        }
        return list;
    }
}
