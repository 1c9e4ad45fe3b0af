package com.calbedor.main.discovery.bean.card;

import org.json.JSONObject;

/**
 * 实体类接口
 */
public interface IEntity {
    /** 解析json */
    void parseJSON(JSONObject json) throws Exception;
}
