/*
 * Result entity extending CommonResultEntity with a list of common-use entries and a timestamp.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.mainlib.common.bean.CommonResultEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonUseResultEntityCompat extends CommonResultEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Starts as an empty list, so getCommonUseList returns non-null until a null is set.
     */
    private List<CommonUseEntity> commonUseList = new ArrayList<CommonUseEntity>();
    /**
     * Defaults to 0 until set.
     */
    private long timestamp;

    public List<CommonUseEntity> getCommonUseList() {
        return commonUseList;
    }

    public void setCommonUseList(List<CommonUseEntity> commonUseList) {
        this.commonUseList = commonUseList;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
