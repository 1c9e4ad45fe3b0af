/*
 * Holds one history-table row: its type, content id, content, hide flag, favorite tag and a
 * formatted add time. The constructor stamps the add time itself, so a new entity is already dated
 * and setTimestamp is only needed to overwrite that time, such as when a stored row is loaded.
 */
package com.calbedor.main.discovery.storage.bean;

import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.util.DateTimeUtil;

/**
 * 历史记录数据表对应的实体类
 *
 */
public class HistoriesDBEntity {
	/**
	 * 数据类型
	 */
	int typeId;
	/**
	 * 添加时间
	 */
	String timestamp;
	/**
	 * 数据id
	 */
	String contentId;
	/**
	 * 数据内容
	 */
	String content;
	/**
	 * 是否需要隐藏数据
	 */
	int isHide;
	
	String favoriteTag;
	public HistoriesDBEntity() {
		// The time is in epoch milliseconds, from either the device clock or a shifted clock.
		long timeStamp = System.currentTimeMillis();
		long clubSubTimeStamp = SpHelper.getClubSubTimeStamp(0);
		// When an offset is stored, it is added as seconds, and the millisecond part of the clock
		// is dropped by the division. For example, a clock of 1,000,750 ms with an offset of 5
		// gives (1000 + 5) * 1000 = 1,005,000 ms.
		if(SpHelper.containsClubSubTimeStamp()){
			timeStamp = (System.currentTimeMillis() / 1000 + clubSubTimeStamp) * 1000;
		}
		timestamp = DateTimeUtil.getCurrentTime(timeStamp, "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 设置类型
	 * @param typeId
	 */
	public void setTypeId(int typeId) {
		this.typeId = typeId;
	}

	
	public int getTypeId() {
		return typeId;
	}

	/**
	 * 获取时间戳
	 */
	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * 设置数据所对应的id
	 * @param contentId
	 */
	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	/**
	 * 数据详情Id
	 * @return
	 */
	public String getContentId() {
		return contentId;
	}

	/**
	 * 数据内容
	 * @param content
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * 数据内容
	 * @return
	 */
	public String getContent() {
		return content;
	}
	
	/**
	 * 设置是否需要隐藏字段
	 * @param isHide
	 */
	public void setIsHide(int isHide) {
		this.isHide = isHide;
	}
	/**
	 * 获取是否需要隐藏字段
	 * @return
	 */
	public int getIsHide() {
		return isHide;
	}

	public String getFavoriteTag() {
		return favoriteTag;
	}

	public void setFavoriteTag(String tag) {
		this.favoriteTag = tag;
	}
}
