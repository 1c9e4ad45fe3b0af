/*
 * Extends BaseResult with video and draft lists that start empty rather than null, plus paging and
 * tracking strings left null.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;
import java.util.List;

public class SmallVideoListResult extends BaseResult {
    public List<SmallVideoEntity> list = new ArrayList<>();
    public List<SmallVideoEntity> draftsList = new ArrayList<>();
    public int isloadmore;
    public String pageid, pvid, bsdata,backData,toastmsg;

    public int ratio;//0:4:3  1:16:9

}
