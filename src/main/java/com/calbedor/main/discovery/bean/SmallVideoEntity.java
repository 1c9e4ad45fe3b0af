/*
 * Parses one short-video card. VideoEntity's parseJSON runs first. This class then reads the
 * top-level "scheme" and the fields inside a "data" object, including a nested "author" object,
 * and hands the "music", "location" and "seriestag" objects to helper entities made in the
 * constructor. Each key is read only when present, so absent keys leave earlier values. imgurl,
 * imgurl4x3, headimg and seriesids are assigned here but declared higher in the class chain.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONObject;

public class SmallVideoEntity extends VideoEntity {
    public int videotype;
    public String videourl;
    public String coverImg;
    public String likecount;// 点赞数
    public String shareTitle;
    public String shareImg;
    public String shareUrl;
    public int tagId;
    public String tagName;
    public int width;
    public int height;
    public int isprivate;//是否是私有视频，0不是 1是
    //下面是用户信息
    public String userid;
    public String username;
    public String scheme;
    public int levelid;
    public int seriesid;
    public String seriesname;

    public int ranknum;//车系对应排名
    public int position;//排名位置从 1 开始
    public int is_yingxiao = 0; //营销,1 表示需要展示营销标签
    /**
     * Comes from the top-level "scheme", while scheme is taken from data.author.
     */
    public String videoScheme;

    /**
     * The constructor fills these, so parseJSON can pass nested music, location and series-tag
     * objects to them without null checks.
     */
    public DraftsEntity draftsEntity;
    public MusicEntity musicEntity;
    public LocationEntity locationEntity;
    public SeriestagEntity seriestagEntity;
    public int state; //0待发（上传中、失败）、1发布中（审核中）、2已发布、3已下架、-1仅图文 视频加工失败

    public int isjingxuan;


    /**
     * state starts at -1 and keeps that value unless "data" carries "state".
     */
    public SmallVideoEntity() {
        draftsEntity = new DraftsEntity();
        state = -1;
        musicEntity = new MusicEntity();
        locationEntity = new LocationEntity();
        seriestagEntity = new SeriestagEntity();
    }


    @Override
    public void parseJSON(JSONObject json) throws Exception {
        // Runs before the reads below, so for any field both set, the value read here wins.
        super.parseJSON(json);
        if (json.has("scheme")) {
            videoScheme = json.getString("scheme");
        }
        // getJSONObject throws JSONException if "data" is not an object; by then only videoScheme
        // and the parent's fields have been set.
        if (json.has("data")) {
            JSONObject data = json.getJSONObject("data");
            if (data.has("url")) {
                videourl = data.getString("url");
            }
            if (data.has("videotype")) {
                // getInt throws when the value can't be read as an int, which stops the rest of
                // the parse, whereas the optInt reads further down fall back to 0.
                videotype = data.getInt("videotype");
            }
            if (data.has("coverimg")) {
                coverImg = data.getString("coverimg");
            }
            if (data.has("imgurl")) {
                imgurl = data.getString("imgurl");
            }
            if (data.has("imgurl4x3")) {
                imgurl4x3 = data.getString("imgurl4x3");
            }
            if (data.has("likecount")) {
                likecount = data.getString("likecount");
            }
            if (data.has("sharetitle")) {
                shareTitle = data.getString("sharetitle");
            }
            if (data.has("shareimg")) {
                shareImg = data.getString("shareimg");
            }
            if (data.has("shareurl")) {
                shareUrl = data.getString("shareurl");
            }
            if (data.has("tagid")) {
                tagId = data.getInt("tagid");
            }
            if (data.has("tagname")) {
                tagName = data.getString("tagname");
            }
            if (data.has("width")) {
                width = data.getInt("width");
            }
            if (data.has("height")) {
                height = data.getInt("height");
            }
            if (data.has("isprivate")) {
                isprivate = data.getInt("isprivate");
            }

            // Author details are read from their own nested object; a non-object "author" makes
            // getJSONObject throw.
            if (data.has("author")) {
                JSONObject author = data.getJSONObject("author");
                if (author.has("userid")) {
                    userid = author.getString("userid");
                }
                if (author.has("username")) {
                    username = author.getString("username");
                }
                if (author.has("scheme")) {
                    scheme = author.getString("scheme");
                }
                if (author.has("levelid")) {
                    // With optInt, a value such as "abc" gives 0 instead of an exception.
                    levelid = author.optInt("levelid");
                }
                if (author.has("headimg")) {
                    headimg = author.getString("headimg");
                }
                if (author.has("seriesid")) {
                    seriesid = author.optInt("seriesid");
                }
                if (author.has("seriesname")) {
                    seriesname = author.getString("seriesname");
                }

            }
            // seriesids is a string from data, separate from the int seriesid read from author.
            if (data.has("seriesids")) {
                seriesids = data.getString("seriesids");
            }
            if (data.has("ranknum")) {
                ranknum = data.optInt("ranknum");
            }

            if (data.has("is_yingxiao")) {
                is_yingxiao = data.optInt("is_yingxiao");
            }

            // Fills the MusicEntity created in the constructor rather than replacing it.
            if (data.has("music")) {
                JSONObject music = data.getJSONObject("music");
                musicEntity.parseJSON(music);
            }

            if (data.has("location")) {
                JSONObject location = data.getJSONObject("location");
                locationEntity.parseJSON(location);
            }

            if (data.has("seriestag")) {
                // Despite the variable name, this is the "seriestag" object;
                // SeriestagEntity.parseJSON reads its seriesid, seriestagname and scheme.
                JSONObject location = data.getJSONObject("seriestag");
                seriestagEntity.parseJSON(location);
            }
            if (data.has("state")) {
                // Example: "state": 2 sets 2, while "state": "x" sets 0 through optInt's fallback,
                // not the constructor's -1.
                state = data.optInt("state");
            }

            if (data.has("isjingxuan")) {
                isjingxuan = data.optInt("isjingxuan");
            }

        }
    }
}
