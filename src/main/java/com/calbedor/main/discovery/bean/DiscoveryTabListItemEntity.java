/*
 * One discovery tab with an id, a name, a URL and a type string whose values TYPE_HOMEPAGE and
 * TYPE_H5 name; the empty default equals neither.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.mainlib.common.bean.CommonResultEntity;

/**
 * 发现tab
 */
public class DiscoveryTabListItemEntity extends CommonResultEntity {

    public static final String TYPE_HOMEPAGE = "0";//首页
    public static final String TYPE_H5 = "1";//H5
    public int id = 0;
    public String name = "";
    public String tabUrl = "";
    public String type = "";//首页=0,h5=1, 其他都是native
}
