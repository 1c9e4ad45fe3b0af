/*
 * Parses a video item from JSON into the inherited news fields and its own video fields. parseJSON
 * runs the base parse on the full object, then reads the video keys from the nested "data" object
 * when there is one, or else from the object itself. Some fields accept alternative keys, and the
 * order of the checks in parseRealEntity decides which key wins when several are present.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微视频实体
 */
public class VideoEntity extends BaseNewsEntity {
    public String publishtime;
    public String playtime;
    public String playcount;
    public int bbsid;    //车系id
    public String bbsname; //所属车系名称
    public String vid;
    public String sessionid;
    public String headimg;
    public String tabName;//tab名称
    public int iscurplay;
    public LocationEntity location;
    public MusicEntity music;
    public String seriesids;
    public SeriestagEntity seriestag;
    public BusinessInfo businessInfo;

    @Override
    public void parseJSON(JSONObject json) throws Exception {
        super.parseJSON(json);
        if (json.has("data")) {
            JSONObject realData = json.getJSONObject("data");
            // Stores the whole outer object, "data" wrapper included, and only on this branch.
            this.jsonString = json.toString();
            parseRealEntity(realData);
        } else {
            parseRealEntity(json);
        }
    }

    /**
     * A missing key keeps the field's prior value. When getString or getInt throws, the parse ends
     * at that key and later fields stay unset.
     */
    private void parseRealEntity(JSONObject json) throws JSONException {
        if (json.has("publishtime"))
            this.publishtime = json.getString("publishtime");
        if (json.has("playtime"))
            this.playtime = json.getString("playtime");
        if (json.has("playcount"))
            this.playcount = json.getString("playcount");

        if (json.has("bbsid"))
            this.bbsid = json.getInt("bbsid");
        if (json.has("bbsname"))
            this.bbsname = json.getString("bbsname");
        // "videoid" wins; "vid" is read only when "videoid" is absent.
        if (json.has("videoid"))
            this.vid = json.getString("videoid");
        else if (json.has("vid"))
            this.vid = json.getString("vid");
        // These three only fill fields that are still empty, so a value already set, such as one
        // from the base parse, is kept.
        if (TextUtils.isEmpty(this.content) && json.has("indexdetail"))
            this.content = json.getString("indexdetail");
        if (TextUtils.isEmpty(this.imgurl) && json.has("smallimg"))
            this.imgurl = json.getString("smallimg");
        if (TextUtils.isEmpty(this.lasttime) && json.has("lastid"))
            this.lasttime = json.getString("lastid");
        // "sessionid" below overwrites this when both keys exist.
        if (json.has("session_id"))
            this.sessionid = json.getString("session_id");
        if (json.has("iscurplay"))
            this.iscurplay = json.getInt("iscurplay");
        // The first key present wins: tabname, then authorname, then authname.
        if (json.has("tabname"))
            this.tabName = json.getString("tabname");
        else if (json.has("authorname"))
            this.tabName = json.getString("authorname");
        else if (json.has("authname"))
            this.tabName = json.getString("authname");
        if (json.has("sessionid"))
            this.sessionid = json.getString("sessionid");
        // Read after "playtime", so {"playtime":"30","duration":"45"} leaves playtime "45".
        if (json.has("duration"))
            this.playtime = json.getString("duration");
        if (json.has("headimg"))
            this.headimg = json.getString("headimg");
        if (json.has("commentcount"))
            this.replycount = json.getString("commentcount");
        // Overwrites imgurl unconditionally, replacing any base value and the "smallimg" fallback.
        if (json.has("coverimg"))
            this.imgurl = json.getString("coverimg");
        if (json.has("seriesids")) {
            this.seriesids = json.optString("seriesids");
        }
        // Exceptions from nested parses are swallowed. The nested object stays assigned, possibly
        // half filled, and the remaining keys are still read.
        if (json.has("businessinfo")) {
            businessInfo = new BusinessInfo();
            try {
                businessInfo.parseJSON(json.optJSONObject("businessinfo"));
            } catch (Exception e) {
            }
        }
        if (json.has("music")) {
            music = new MusicEntity();
            try {
                music.parseJSON(json.optJSONObject("music"));
            } catch (Exception e) {
            }
        }
        if (json.has("location")) {
            location = new LocationEntity();
            try {
                location.parseJSON(json.optJSONObject("location"));
            } catch (Exception e) {
            }
        }
        if (json.has("seriestag")) {
            seriestag = new SeriestagEntity();
            try {
                seriestag.parseJSON(json.optJSONObject("seriestag"));
            } catch (Exception e) {
            }
        }
    }

}
