/*
 * Holds object-level card data read from keys named like the fields: id, counts, title, session,
 * author, share, size, business, series and ids. Null input leaves everything unchanged, and a
 * missing key keeps the field's previous value.
 */
package com.calbedor.main.discovery.bean.card;

import org.json.JSONObject;

/**
 * 卡片对象数据类
 */
public class CardObjectInfo implements IEntity {
    //点赞数 字符串
    public String likecount;
    //回复数 字符串
    public String replycount;
    //浏览数 字符串
    public String playcount;
    public String title;
    public String lastupdatetime;
    public String islogin;

    public String seriesid;
    public String session_id;
    public String type;
    public String liveline;
    public String publishtime;
    public String authorname;
    public String authorheadimg;
    public String authorscheme;
    public String sharetitle;
    public String shareurl;
    public String sharelogo;
    /**
     * Width and height are kept as strings exactly as read; no conversion happens here.
     */
    public String width;
    public String height;
    public String businessname;
    public String businesstype;
    public String seriesids;
    public String pvcontent;
    public String clubid;
    public String cyid;
    public int liveid;
    /**
     * Read with getLong, so a missing key leaves it 0.
     */
    public long id;




    @Override
    public void parseJSON(JSONObject json) throws Exception {
        if(json != null){
            // When a get call throws JSONException, parsing stops there and every later field
            // stays unset. The order of the checks below therefore decides how much gets filled.
            if(json.has("id")){
                this.id = json.getLong("id");
            }
            if(json.has("title")){
                this.title = json.getString("title");
            }
            if(json.has("lastupdatetime")){
                this.lastupdatetime = json.getString("lastupdatetime");
            }
            if(json.has("islogin")){
                this.islogin = json.getString("islogin");
            }
            // Counts are stored as strings as received, so anything doing arithmetic on them must
            // convert them first.
            if(json.has("replycount")){
                replycount = json.getString("replycount");
            }
            if(json.has("playcount")){
                playcount = json.getString("playcount");
            }
            if(json.has("seriesid")){
                seriesid = json.getString("seriesid");
            }
            if(json.has("session_id")){
                session_id = json.getString("session_id");
            }
            if(json.has("type")){
                type = json.getString("type");
            }
            if(json.has("liveline")){
                liveline = json.getString("liveline");
            }
            if(json.has("publishtime")){
                publishtime = json.getString("publishtime");
            }
            if(json.has("authorname")){
                authorname = json.getString("authorname");
            }
            if(json.has("authorheadimg")){
                authorheadimg = json.getString("authorheadimg");
            }
            if(json.has("authorscheme")){
                authorscheme = json.getString("authorscheme");
            }
            if(json.has("sharetitle")){
                sharetitle = json.getString("sharetitle");
            }
            if(json.has("shareurl")){
                shareurl = json.getString("shareurl");
            }
            if(json.has("sharelogo")){
                sharelogo = json.getString("sharelogo");
            }
            if(json.has("likecount")){
                likecount = json.getString("likecount");
            }
            if(json.has("width")){
                width = json.getString("width");
            }
            if(json.has("height")){
                height = json.getString("height");
            }
            if(json.has("businessname")){
                businessname = json.getString("businessname");
            }
            if(json.has("businesstype")){
                businesstype = json.getString("businesstype");
            }
            // The opt readers used from here on never throw, so these keys cannot abort the parse.
            // optInt gives 0 for a value it cannot read as an int.
            if (json.has("seriesids")) {
                this.seriesids = json.optString("seriesids");
            }
            if (json.has("liveid")) {
                this.liveid = json.optInt("liveid");
            }
            if (json.has("pvcontent")) {
                this.pvcontent = json.optString("pvcontent");
            }
            if (json.has("clubid")) {
                this.clubid = json.optString("clubid");
            }
            if (json.has("cyid")) {
                this.cyid = json.optString("cyid");
            }
        }

    }
}
