/*
 * Holds one quality variant of a video (quality level, description, playback address), filled in
 * place by parseJSON from a JSON object.
 */
package com.calbedor.main.discovery.bean;

import com.calbedor.main.discovery.bean.card.IEntity;

import java.io.Serializable;

import org.json.JSONObject;

public class CopiesList implements Serializable,IEntity{
	
	  // 清晰度
	 public int quality;
	 //描述
	 public String desp;
	 //视频地址
	 public String palyurl;
	@Override
	public void parseJSON(JSONObject json) throws Exception {
		if(json.has("quality")){
			quality=json.getInt("quality");
		}
		
		if(json.has("desp")){
			desp=json.getString("desp");
		}
		
		if(json.has("palyurl")){
			palyurl=json.getString("palyurl");
		}
	}
	 
	 
}
