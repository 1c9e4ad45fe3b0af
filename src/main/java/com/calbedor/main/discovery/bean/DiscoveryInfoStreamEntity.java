/*
 * Serializable record of one info-flow article: title, time, image, reply count, type, open scheme
 * and topic id as strings, plus public position and read-state fields set by callers.
 */
package com.calbedor.main.discovery.bean;

import java.io.Serializable;

/**
 * 发现tab资讯流实体 info-flow 资讯流点号
 */
public class DiscoveryInfoStreamEntity implements Serializable {

	/**
	 * 文章标题
	 */
	private String infoflow_title;

	/**
	 * 文章时间
	 */
	private String infoflow_time;

	/**
	 * 文章图
	 */
	private String infoflow_imgurl;

	/**
	 * 文章浏览评论数
	 */
	private String infoflow_replycount;

	/**
	 * 文章类型 不是文章类型 需要特殊处理
	 */
	private String infoflow_type;

	/**
	 * 文章打开scheme
	 */
	private String infoflow_scheme;

	//文章在页面中的位置 ，主要用于pv
	public int position;
	//文章是否已阅读
	public boolean isReadStatus;
	
	/**
	 * Stored as a string and, like the other string fields, null until set.
	 */
	private String topicid;

	public String getTopicid() {
		return topicid;
	}

	public void setTopicid(String topicid) {
		this.topicid = topicid;
	}

	public String getInfoflow_title() {
		return infoflow_title;
	}

	public void setInfoflow_title(String infoflow_title) {
		this.infoflow_title = infoflow_title;
	}

	public String getInfoflow_time() {
		return infoflow_time;
	}

	public void setInfoflow_time(String infoflow_time) {
		this.infoflow_time = infoflow_time;
	}

	/**
	 * An empty or null image URL makes getItemTypeByData pick the text-only info-stream type
	 * instead of the one with an image.
	 */
	public String getInfoflow_imgurl() {
		return infoflow_imgurl;
	}

	public void setInfoflow_imgurl(String infoflow_imgurl) {
		this.infoflow_imgurl = infoflow_imgurl;
	}

	/**
	 * Kept as a String, so callers must parse it before doing any arithmetic.
	 */
	public String getInfoflow_replycount() {
		return infoflow_replycount;
	}

	public void setInfoflow_replycount(String infoflow_replycount) {
		this.infoflow_replycount = infoflow_replycount;
	}

	public String getInfoflow_type() {
		return infoflow_type;
	}

	public void setInfoflow_type(String infoflow_type) {
		this.infoflow_type = infoflow_type;
	}

	public String getInfoflow_scheme() {
		return infoflow_scheme;
	}

	public void setInfoflow_scheme(String infoflow_scheme) {
		this.infoflow_scheme = infoflow_scheme;
	}

	/**
	 * Prints the six infoflow fields and topicid, but leaves out position and isReadStatus.
	 */
	@Override
	public String toString() {
		return "DiscoveryInfoStreamEntity{" + "infoflow_title='"
				+ infoflow_title + '\'' + ", infoflow_time='" + infoflow_time
				+ '\'' + ", infoflow_imgurl='" + infoflow_imgurl + '\''
				+ ", infoflow_replycount='" + infoflow_replycount + '\''
				+ ", infoflow_type='" + infoflow_type + '\''
				+ ", infoflow_scheme='" + infoflow_scheme + '\''
				+", topicid='" + topicid + '\''
				+'}';
	}
}
