/*
 * Parses the display part of a card: title, tags, the "more" link, old and new negative-feedback
 * options, images and VR images, video and share details, counts, author, background theme, cover
 * points and nested cards. Each array key becomes a list, with one element object built per entry
 * and filled by its own parseJSON; each object key becomes a single element the same way. Through
 * "cardList" each entry becomes a full CardEntity, so cards nest and the parse recurses through
 * CardEntity and CommonCardData back into this class.
 */
package com.calbedor.main.discovery.bean.card;

import com.calbedor.main.discovery.bean.card.view.CardViewTheme;
import com.calbedor.main.discovery.bean.card.view.FeedbackNegativeElement;
import com.calbedor.main.discovery.bean.card.view.ImageElement;
import com.calbedor.main.discovery.bean.card.view.MoreElement;
import com.calbedor.main.discovery.bean.card.view.NewFeedbackNegativeElement;
import com.calbedor.main.discovery.bean.card.view.PointElement;
import com.calbedor.main.discovery.bean.card.view.TagElement;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 卡片数据类
 */
public class CardViewInfo implements IEntity {
    //标题 字符串
    public String title;
    //标签 数组
    public List<TagElement> taginfo;
    //跳转 对象
    public MoreElement more;
    //负反馈 数组
    public List<FeedbackNegativeElement> feednag;
    //新版 负反馈
    public List<NewFeedbackNegativeElement> newfeednag;
    //图片数组 数组(元素 对象: 卡片图片实体, 详见:"卡片图片元素")
    public List<ImageElement> img;
    // vr 图片数组 数组
    public List<ImageElement> vrimg;
    //标题中文字图标 字符串
    public String imgicon;
    //视频id 字符串
    public String videoid;
    //视频url 字符串
    public String videourl;
    //视频大小 字符串
    public String size;
    //列表个数 字符串
    public String num;
    //播放时长(秒) 字符串
    public String playtime;
    //点赞数 字符串
    public String likecount;
    //回复数 字符串
    public String replycount;
    //浏览数 字符串
    public String playcount;
    //tag名称 字符串
    public String businessname;
    //tag内容 字符串
    public String businesstype;
    //车系id 字符串(可以多个，逗号分割)
    public String seriesids;
    //分享标题 字符串
    public String sharetitle;
    //分享图片 字符串
    public String sharelogo;
    //分享地址 字符串
    public String shareurl;
    //作者名 字符串
    public String authorname;
    //作者头像 字符串
    public String authorheadimg;
    //宽 字符串
    public String width;
    //高 字符串
    public String height;
    //大图背景 对象
    public CardViewTheme theme;
    //视频封面 点数组
    public List<PointElement> points;
    //卡片列表 数组(元素 对象:卡片实体对象)
    public List<CardEntity> cardlist;

    /**
     * Keys are optional and independent, and a null json leaves everything unchanged. When a get
     * call throws JSONException the method stops there, so keys checked later stay unset.
     */
    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(json != null){
            if(json.has("title")){
                this.title = json.getString("title");
            }
            if(json.has("taginfo")){
                // Each list is created as soon as its key exists. An empty array, or a value that
                // is not an array, therefore gives an empty list rather than null, so null means
                // the key was absent.
                this.taginfo = new ArrayList<>();
                JSONArray array = json.optJSONArray("taginfo");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        // A non-object entry gives null here, and that null is passed on to the
                        // element's own parseJSON.
                        JSONObject obj = array.optJSONObject(i);
                        TagElement sub = new TagElement();
                        sub.parseJSON(obj);
                        this.taginfo.add(sub);
                    }
                }
            }
            if(json.has("more")){
                this.more = new MoreElement();
                // optJSONObject gives null when "more" is not an object, and that null goes to
                // MoreElement.parseJSON.
                this.more.parseJSON(json.optJSONObject("more"));
            }
            if(json.has("img")){
                this.img = new ArrayList<>();
                JSONArray array = json.optJSONArray("img");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        ImageElement sub = new ImageElement();
                        sub.parseJSON(obj);
                        this.img.add(sub);
                    }
                }
            }
            // VR images use the same ImageElement type as "img" but are kept in their own list.
            if (json.has("vrimg")) {
                this.vrimg = new ArrayList<>();
                JSONArray array = json.optJSONArray("vrimg");
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        ImageElement sub = new ImageElement();
                        sub.parseJSON(obj);
                        this.vrimg.add(sub);
                    }
                }
            }
            if(json.has("feednag")){
                this.feednag = new ArrayList<>();
                JSONArray array = json.optJSONArray("feednag");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        FeedbackNegativeElement sub = new FeedbackNegativeElement();
                        sub.parseJSON(obj);
                        this.feednag.add(sub);
                    }
                }
            }
            // The new feedback form comes from "feednag_new" and is read independently of
            // "feednag", so both lists can be filled at once.
            if(json.has("feednag_new")){
                this.newfeednag = new ArrayList<>();
                JSONArray array = json.optJSONArray("feednag_new");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        NewFeedbackNegativeElement sub = new NewFeedbackNegativeElement();
                        sub.parseJSON(obj);
                        this.newfeednag.add(sub);
                    }
                }
            }
            // Scalar strings are read only after every list above has parsed without throwing.
            if(json.has("playtime")){
                this.playtime = json.getString("playtime");
            }
            if(json.has("imgicon")){
                this.imgicon = json.getString("imgicon");
            }
            if(json.has("videoid")){
                this.videoid = json.getString("videoid");
            }
            if(json.has("videourl")){
                this.videourl = json.getString("videourl");
            }
            if(json.has("size")){
                this.size = json.getString("size");
            }
            if(json.has("num")){
                this.num = json.getString("num");
            }
            if(json.has("businessname")){
                this.businessname = json.getString("businessname");
            }
            if(json.has("businesstype")){
                this.businesstype = json.getString("businesstype");
            }
            if(json.has("likecount")){
                this.likecount = json.getString("likecount");
            }
            if(json.has("replycount")){
                this.replycount = json.getString("replycount");
            }
            if(json.has("playcount")){
                this.playcount = json.getString("playcount");
            }
            if(json.has("width")){
                this.width = json.getString("width");
            }
            if(json.has("height")){
                this.height = json.getString("height");
            }
            if(json.has("seriesids")){
                this.seriesids = json.getString("seriesids");
            }
            if(json.has("sharetitle")){
                this.sharetitle = json.getString("sharetitle");
            }
            if(json.has("sharelogo")){
                this.sharelogo = json.getString("sharelogo");
            }
            if(json.has("shareurl")){
                this.shareurl = json.getString("shareurl");
            }
            if(json.has("authorname")){
                this.authorname = json.getString("authorname");
            }
            if(json.has("authorheadimg")){
                this.authorheadimg = json.getString("authorheadimg");
            }
            if(json.has("theme")){
                this.theme = new CardViewTheme();
                // When "theme" is not an object, CardViewTheme.parseJSON receives null.
                this.theme.parseJSON(json.optJSONObject("theme"));
            }
            if(json.has("points")){
                this.points = new ArrayList<>();
                JSONArray array = json.optJSONArray("points");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        PointElement sub = new PointElement();
                        sub.parseJSON(obj);
                        this.points.add(sub);
                    }
                }
            }
            // The key is "cardList" in camel case, while the field is cardlist. Each entry runs
            // the whole CardEntity parse, including the shared card fields and its own "data"
            // payload. An exception in any sub-card ends this parse, and the list keeps only the
            // sub-cards added before it.
            if(json.has("cardList")){
                this.cardlist = new ArrayList<>();
                JSONArray array = json.optJSONArray("cardList");
                if(array != null && array.length() > 0){
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.optJSONObject(i);
                        // These are the sub-cards that CardEntity.obtainSubCardEntity later picks
                        // by index.
                        CardEntity sub = new CardEntity();
                        sub.parseJSON(obj);
                        this.cardlist.add(sub);
                    }
                }
            }

        }

    }
}
