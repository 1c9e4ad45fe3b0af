/*
 * Parses a picture-gallery news item: the text-and-picture parent parses first, then gallery
 * fields are read from the nested "data" object. Two image lists, a main one and a 4x3 one, are
 * built through parseImageList, which turns each array element into a CarProductEntity. For each
 * list the "imagelist" spelling wins over "imglist" (likewise for the 4x3 keys), and the list
 * stays null when neither key is present. The parent reads a top-level "imglist" into imgList,
 * while this class reads the one inside "data", so the two fill separate lists.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TuKuEntity extends TuWenEntity{
    /**
     * 导购编号
     */
    public String carinfo;
    /**
     * 跳转位置
     */
    public int jumpindex;
    /**
     * 图片类型
     */
    public int pictypeid;

    /**
     * 图片列表内部发表数据
     */
    public List<CarProductEntity> carProductList;
    /**
     * 图片列表内部发表数据(CarProductEntity)
     */
    public List<CarProductEntity> carProductList4x3;
    /**
     * 跟帖数量
     */
    public String replycount;
    public boolean isFromPicList;

    @Override
    public void parseJSON(JSONObject object) throws Exception {
        super.parseJSON(object);
        // Unlike the parent, this requires a "data" object: getJSONObject throws JSONException
        // when the key is missing, and that exception leaves parseJSON.
        JSONObject data = object.getJSONObject("data");
        if (data.has("carinfo")) {
            carinfo = data.getString("carinfo");
        }
        if (data.has("jumpindex")) {
            jumpindex = data.getInt("jumpindex");
        }
        if (data.has("pictypeid")) {
            pictypeid = data.getInt("pictypeid");
        }
        if (data.has("imagelist")) {
            JSONArray imageList = data.getJSONArray("imagelist");
            carProductList = parseImageList(imageList);
        } else if (data.has("imglist")) {
            JSONArray imageList = data.getJSONArray("imglist");
            carProductList = parseImageList(imageList);
        }

        if (data.has("imagelist4x3")) {
            JSONArray imageList = data.getJSONArray("imagelist4x3");
            carProductList4x3 = parseImageList(imageList);
        } else if (data.has("imglist4x3")) {
            JSONArray imageList = data.getJSONArray("imglist4x3");
            carProductList4x3 = parseImageList(imageList);
        }

        if (data.has("replycount")) {
            replycount = data.getString("replycount");
        }

    }


    /**
     * Always returns a non-null list, empty for a null or empty array. An element missing a
     * required key is still added, filled only up to the key that threw, so three elements with a
     * bad second one still give three entries.
     */
    private List<CarProductEntity> parseImageList(JSONArray imageList) {
        List<CarProductEntity> tmpProductList = new ArrayList<CarProductEntity>();
        if (imageList == null || imageList.length() == 0)
            return tmpProductList;
        for (int i = 0; i < imageList.length(); i++) {
            CarProductEntity carProductEntity = new CarProductEntity();
            try {
                JSONObject object = imageList.getJSONObject(i);
                carProductEntity.imgurl = object.getString("imgurl");
                carProductEntity.imgurl4x3 = object.optString("imgurl4x3");
                carProductEntity.seriesid = object.getInt("seriesid");
                carProductEntity.specid = object.getInt("specid");
                carProductEntity.pictypeid = object.getInt("pictypeid");
                carProductEntity.picid = object.getInt("picid");
                carProductEntity.scheme = object.optString("scheme");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tmpProductList.add(carProductEntity);
        }
        return tmpProductList;
    }
}
