/*
 * Reply envelope with a return code, a message and the toolbar groups shown in the discovery tab.
 */
package com.calbedor.main.discovery.bean;

import java.util.List;

/**
 * 发现tab 导航标签类
 */
public class DiscoveryBusinessListEntity {
    public int returncode;
    public String message;
    public List<DiscoveryToolbarEntity> result;

}
