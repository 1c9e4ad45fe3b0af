/*
 * Bean for one info-flow card, covering title, time, images, video, counts, topic and media ids,
 * held in private fields behind getters and setters. toJsonString serializes every field into a
 * flat JSON object whose keys match the field names, giving text that can be handed on as a
 * string. It reads through the getters, so a subclass that overrides them changes the output.
 */
package com.calbedor.main.discovery.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class CardsInfoFlowsBean {
    private int agreeCount;//点赞数
    private int infoFlowCardType;//卡片类型
    private String infoFlowImgUrl;//图片url
    /**
     * Counts are stored as int, so the JSON output carries them as numbers, not strings.
     */
    private int infoFlowReplyCount;//评论数
    private String infoFlowTime; //汽车号 或 时间
    private String infoFlowTitle; //标题
    /**
     * The topic id is text while the topic type is numeric; toJsonString copies both unchanged.
     */
    private String infoFlowTopicId;//话题ID
    private String infoH5Url;//h5页面地址
    private String videoImgUrl;//视频图
    private String videoUrl;//视频地址
    /**
     * Kept as text rather than a number; toJsonString copies it as a string.
     */
    private String pictureScale;//图片宽高比
    private String videoDuration;//视频时长
    private int infoFlowTopicType;//信息流topicType
    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    public int getInfoFlowCardType() {
        return infoFlowCardType;
    }

    public void setInfoFlowCardType(int infoFlowCardType) {
        this.infoFlowCardType = infoFlowCardType;
    }

    public String getInfoFlowImgUrl() {
        return infoFlowImgUrl;
    }

    public void setInfoFlowImgUrl(String infoFlowImgUrl) {
        this.infoFlowImgUrl = infoFlowImgUrl;
    }

    public int getInfoFlowReplyCount() {
        return infoFlowReplyCount;
    }

    public void setInfoFlowReplyCount(int infoFlowReplyCount) {
        this.infoFlowReplyCount = infoFlowReplyCount;
    }

    public String getInfoFlowTime() {
        return infoFlowTime;
    }

    public void setInfoFlowTime(String infoFlowTime) {
        this.infoFlowTime = infoFlowTime;
    }

    public String getInfoFlowTitle() {
        return infoFlowTitle;
    }

    public void setInfoFlowTitle(String infoFlowTitle) {
        this.infoFlowTitle = infoFlowTitle;
    }

    public String getInfoFlowTopicId() {
        return infoFlowTopicId;
    }

    public void setInfoFlowTopicId(String infoFlowTopicId) {
        this.infoFlowTopicId = infoFlowTopicId;
    }

    public String getInfoH5Url() {
        return infoH5Url;
    }

    public void setInfoH5Url(String infoH5Url) {
        this.infoH5Url = infoH5Url;
    }

    public String getVideoImgUrl() {
        return videoImgUrl;
    }

    public void setVideoImgUrl(String videoImgUrl) {
        this.videoImgUrl = videoImgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getPictureScale() {
        return pictureScale;
    }

    public void setPictureScale(String pictureScale) {
        this.pictureScale = pictureScale;
    }

    public int getInfoFlowTopicType() {
        return infoFlowTopicType;
    }

    public void setInfoFlowTopicType(int infoFlowTopicType) {
        this.infoFlowTopicType = infoFlowTopicType;
    }

    /**
     * Builds the JSON in field order. org.json's put drops a key whose value is null, so unset
     * string fields are absent from the output rather than written as null. Int fields are always
     * written, as 0 when never set.
     */
    public String toJsonString(){
        // This fallback is returned if any put throws, so callers always get valid JSON text.
        String retValue = "{}";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("infoFlowTitle",getInfoFlowTitle());
            jsonObject.put("infoFlowTime",getInfoFlowTime());
            jsonObject.put("infoFlowImgUrl",getInfoFlowImgUrl());
            jsonObject.put("pictureScale",getPictureScale());
            jsonObject.put("infoFlowReplyCount",getInfoFlowReplyCount());
            jsonObject.put("infoFlowTopicType",getInfoFlowTopicType());
            jsonObject.put("agreeCount",getAgreeCount());
            jsonObject.put("infoFlowTopicId",getInfoFlowTopicId());
            jsonObject.put("infoFlowCardType",getInfoFlowCardType());
            jsonObject.put("videoImgUrl",getVideoImgUrl());
            jsonObject.put("videoUrl",getVideoUrl());
            jsonObject.put("infoH5Url",getInfoH5Url());
            jsonObject.put("videoDuration",getVideoDuration());
            jsonObject.put("mediaId",getMediaId());
            // Reached only when all fourteen puts succeed; otherwise the "{}" default is kept.
            retValue = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return retValue;
    }
}
