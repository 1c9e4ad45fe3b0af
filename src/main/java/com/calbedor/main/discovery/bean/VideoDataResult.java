/*
 * Result type extending CommonResultEntity with a list of video base data entries that starts
 * empty.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.mainlib.common.bean.CommonResultEntity;

import java.util.ArrayList;

public class VideoDataResult extends CommonResultEntity{
    public ArrayList<VideoBaseDataEntity> videoBaseDataEntities = new ArrayList<VideoBaseDataEntity>();
}
