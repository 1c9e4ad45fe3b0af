/*
 * A mutable holder for one saved draft post. It carries the title and body text, time, location,
 * the chosen car series and brand, topic data, image and video paths, music and user ids. Every
 * String getter turns a null or empty field into "" and writes that "" back into the field before
 * returning it. Setters store whatever they are given, including null. As a result, a field read
 * through its getter is never null afterwards, but a field that has never been read can still be
 * null.
 */
package com.calbedor.main.discovery.bean;

import android.text.TextUtils;

public class DraftsEntity {
	private int id;
	/**
	 * Starts at 27 rather than 0 and changes only through setType. It is the only field that is
	 * set to a non-zero, non-empty value before any setter runs.
	 */
	private int type = 27;
	private String title;
	private String content;
	private String time;
	private String location;
	private String seriesid;//选车车系id
	private String source;//来源
	private String position;//位置
	private String detail_source;//详细来源
	private String imagePath;
	private String videoPath;
	private String topicid;//话题id
	private String seriesname;//选车车系名称
	private String brandid;//品牌id
	private String brandname;//品牌名称
	private String topicName;
	private String branchName;
	private String lvextrainfo;
	private String canChangeDuration;
	private String playtype;
	private String publishSchema;//发布视频的scheme
	private String topicJson;
	private String mSaveNative;
	private String isVideoPrivate;
	private String temp1;
	private String userId;
	private String curTopicId;
	private String curTopicName;
	/**
	 * Unlike the other strings, musicId and musicTitle start as "" instead of null. Their getters'
	 * empty checks matter only after a setter has stored null in them.
	 */
	private String musicId="";
	private String musicTitle="";
	/**
	 * The id keeps the int default of 0 until setId is called.
	 */
	public int getId() {
		return id;
	}
	public int getType() {
		return type;
	}
	public String getTitle() {
		// TextUtils.isEmpty is true for null or a zero-length string, so setTitle(null) followed
		// by getTitle() returns "" and leaves title holding "". A string of spaces is not empty
		// and comes back unchanged. Every other String getter below follows this same
		// read-and-normalize pattern.
		if(TextUtils.isEmpty(title)){
			title="";
		}
		return title;
	}
	public String getContent() {
		if(TextUtils.isEmpty(content)){
			content="";
		}
		return content;
	}
	public String getTime() {
		if(TextUtils.isEmpty(time)){
			time="";
		}
		return time;
	}
	public String getLocation() {
		if(TextUtils.isEmpty(location)){
			location="";
		}
		return location;
	}
	public String getSeriesid() {
		if(TextUtils.isEmpty(seriesid)){
			seriesid="";
		}
		return seriesid;
	}
	public String getSource() {
		if(TextUtils.isEmpty(source)){
			source="";
		}
		return source;
	}
	public String getPosition() {
		if(TextUtils.isEmpty(position)){
			position="";
		}
		return position;
	}
	public String getDetail_source() {
		if(TextUtils.isEmpty(detail_source)){
			detail_source="";
		}
		return detail_source;
	}
	public String getImagePath() {
		if(TextUtils.isEmpty(imagePath)){
			imagePath="";
		}
		return imagePath;
	}
	public String getVideoPath() {
		if(TextUtils.isEmpty(videoPath)){
			videoPath="";
		}
		return videoPath;
	}
	public String getTopicid() {
		if(TextUtils.isEmpty(topicid)){
			topicid="";
		}
		return topicid;
	}
	public String getSeriesname() {
		if(TextUtils.isEmpty(seriesname)){
			seriesname="";
		}
		return seriesname;
	}
	public String getBrandid() {
		if(TextUtils.isEmpty(brandid)){
			brandid="";
		}
		return brandid;
	}
	public String getBrandname() {
		if(TextUtils.isEmpty(brandname)){
			brandname="";
		}
		return brandname;
	}
	public String getTopicName() {
		if(TextUtils.isEmpty(topicName)){
			topicName="";
		}
		return topicName;
	}
	/**
	 * Setters do no checks. A null or "" stored here stays in the field until the matching getter
	 * replaces it with "".
	 */
	public void setId(int id) {
		this.id = id;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public void setSeriesid(String seriesid) {
		this.seriesid = seriesid;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setDetail_source(String detail_source) {
		this.detail_source = detail_source;
	}
	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
	public void setVideoPath(String videoPath) {
		this.videoPath = videoPath;
	}
	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}
	public void setSeriesname(String seriesname) {
		this.seriesname = seriesname;
	}
	public void setBrandid(String brandid) {
		this.brandid = brandid;
	}
	public void setBrandname(String brandname) {
		this.brandname = brandname;
	}
	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}
	/**
	 * Because of the "" initializer, this branch is taken only when setMusicId has stored null or
	 * "".
	 */
	public String getMusicId() {
		if(TextUtils.isEmpty(musicId)){
			musicId="";
		}
		return musicId;
	}
	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}
	public String getMusicTitle() {
		if(TextUtils.isEmpty(musicTitle)){
			musicTitle="";
		}
		return musicTitle;
	}
	public void setMusicTitle(String musicTitle) {
		this.musicTitle = musicTitle;
	}
	public String getBranchName() {
		if(TextUtils.isEmpty(branchName)){
			branchName="";
		}
		return branchName;
	}
	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}
	public String getLvextrainfo() {
		if(TextUtils.isEmpty(lvextrainfo)){
			lvextrainfo="";
		}
		return lvextrainfo;
	}
	public void setLvextrainfo(String lvextrainfo) {
		this.lvextrainfo = lvextrainfo;
	}
	public String getCanChangeDuration() {
		if(TextUtils.isEmpty(canChangeDuration)){
			canChangeDuration="";
		}
		return canChangeDuration;
	}
	public void setCanChangeDuration(String canChangeDuration) {
		this.canChangeDuration = canChangeDuration;
	}
	public String getPlaytype() {
		if(TextUtils.isEmpty(playtype)){
			playtype="";
		}
		return playtype;
	}
	public void setPlaytype(String playtype) {
		this.playtype = playtype;
	}
	public String getPublishSchema() {
		if(TextUtils.isEmpty(publishSchema)){
			publishSchema="";
		}
		return publishSchema;
	}
	public void setPublishSchema(String publishSchema) {
		this.publishSchema = publishSchema;
	}
	public String getTopicJson() {
		if(TextUtils.isEmpty(topicJson)){
			topicJson="";
		}
		return topicJson;
	}
	public void setTopicJson(String topicJson) {
		this.topicJson = topicJson;
	}
	public String getTemp1() {
		if(TextUtils.isEmpty(temp1)){
			temp1="";
		}
		return temp1;
	}
	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}
	public String getmSaveNative() {
		if(TextUtils.isEmpty(mSaveNative)){
			mSaveNative="";
		}
		return mSaveNative;
	}
	public void setmSaveNative(String mSaveNative) {
		this.mSaveNative = mSaveNative;
	}
	public String getIsVideoPrivate() {
		if(TextUtils.isEmpty(isVideoPrivate)){
			isVideoPrivate="";
		}
		return isVideoPrivate;
	}
	public void setIsVideoPrivate(String isVideoPrivate) {
		this.isVideoPrivate = isVideoPrivate;
	}
	public String getUserId() {
		if(TextUtils.isEmpty(userId)){
			userId="";
		}
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getCurTopicId() {
		// This is the same normalize-on-read rule as the other getters, written on one line.
		if(TextUtils.isEmpty(curTopicId)) curTopicId="";
		return curTopicId;
	}
	public void setCurTopicId(String curTopicId) {
		this.curTopicId = curTopicId;
	}
	public String getCurTopicName() {
		if(TextUtils.isEmpty(curTopicName)) curTopicName="";
		return curTopicName;
	}
	public void setCurTopicName(String curTopicName) {
		this.curTopicName = curTopicName;
	}
	@Override
	public String toString() {
		// Reads the fields directly instead of through the getters, so the output depends on which
		// getters have already run. If title was never set, this prints title='null'. After
		// getTitle() has been called once, it prints title=''.
		return "DraftsEntity{" +
				"id=" + id +
				", type=" + type +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", time='" + time + '\'' +
				", location='" + location + '\'' +
				", seriesid='" + seriesid + '\'' +
				", source='" + source + '\'' +
				", position='" + position + '\'' +
				", detail_source='" + detail_source + '\'' +
				", imagePath='" + imagePath + '\'' +
				", videoPath='" + videoPath + '\'' +
				", topicid='" + topicid + '\'' +
				", seriesname='" + seriesname + '\'' +
				", brandid='" + brandid + '\'' +
				", brandname='" + brandname + '\'' +
				", topicName='" + topicName + '\'' +
				", branchName='" + branchName + '\'' +
				", lvextrainfo='" + lvextrainfo + '\'' +
				", canChangeDuration='" + canChangeDuration + '\'' +
				", playtype='" + playtype + '\'' +
				", publishSchema='" + publishSchema + '\'' +
				", topicJson='" + topicJson + '\'' +
				", mSaveNative='" + mSaveNative + '\'' +
				", isVideoPrivate='" + isVideoPrivate + '\'' +
				", temp1='" + temp1 + '\'' +
				", userId='" + userId + '\'' +
				", curTopicId='" + curTopicId + '\'' +
				", curTopicName='" + curTopicName + '\'' +
				", musicId='" + musicId + '\'' +
				", musicTitle='" + musicTitle + '\'' +
				'}';
	}
}
