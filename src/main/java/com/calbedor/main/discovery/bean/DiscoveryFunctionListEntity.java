/*
 * Wraps the list of discovery entries for one function area. The list is null until
 * setFunctionList is called.
 */
package com.calbedor.main.discovery.bean;

import java.util.ArrayList;

/**
 *
 * 发现页功能列表（发现、社区、商城）
 * 
 */
public class DiscoveryFunctionListEntity{
    private ArrayList<DiscoveryFunctionEntity> functionList;


    public ArrayList<DiscoveryFunctionEntity> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(ArrayList<DiscoveryFunctionEntity> functionList) {
        this.functionList = functionList;
    }

}
