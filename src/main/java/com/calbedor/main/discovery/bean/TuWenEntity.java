/*
 * Parses a text-and-picture news item after the base class has run, taking picinfo and picinfo4x3
 * from a nested "data" object or, when there is none, from the object itself. A top-level
 * "imglist" array is then read into imgList, mapping each item's typeid to pictypeid.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文
 */
public class TuWenEntity extends BaseNewsEntity {

    /**
     * Starts empty and is only appended to, so calling parseJSON twice on one instance doubles its
     * items.
     */
    public List<CarProductEntity> imgList= new ArrayList<>();

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);
        // Only the wrapped form records the whole object text in jsonString; the flat form leaves
        // jsonString as the base class set it.
        if (object.has("data")) {
            JSONObject data = object.getJSONObject("data");
            super.jsonString = object.toString();
            parseRealEntity(data);
        } else {
            parseRealEntity(object);
        }
        // 顶层图片列表
        if (object.has("imglist")) {
            JSONArray jsonArray = object.getJSONArray("imglist");
            int length = jsonArray.length();
            for (int j = 0; j < length; j++) {
                JSONObject json = jsonArray.getJSONObject(j);
                CarProductEntity itemObj = new CarProductEntity();
                itemObj.picid = json.optInt("objid");//imglist中为objid，其他地方为picid，与详情保持一致
                itemObj.imgurl = json.optString("imgurl");
                itemObj.imgurl4x3 = json.optString("imgurl4x3");
                itemObj.pictypeid = json.optInt("typeid");
                imgList.add(itemObj);
            }
        }
    }

    private void parseRealEntity(JSONObject data) throws JSONException {
        //图文查询详情
        if (data.has("picinfo")) {
            //发表数据
            picinfo = data.getString("picinfo");
        } else if (data.has("indexdetail")) {
            picinfo = data.getString("indexdetail");
        }

        if (data.has("picinfo4x3")) {
            //发表数据
            picinfo4x3 = data.getString("picinfo4x3");
        } else if (data.has("indexdetail4x3")) {
            picinfo4x3 = data.getString("indexdetail4x3");
        }
    }

}
