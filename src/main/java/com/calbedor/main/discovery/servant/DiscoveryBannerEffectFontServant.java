/*
 * Fetches the banner advertisements for a discovery list slot using request method 0 and parses
 * them into a BannerEffectFontEntity. getBannerList sends the client version, the slot id and the
 * current province, city and coordinates. parseData delegates to parseResult, which reads the link
 * and image URL of each entry under result.list. Parsing errors are printed and swallowed, so the
 * caller still gets an entity, possibly without a banner list.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.main.discovery.bean.BannerEffectFontEntity;
import com.calbedor.main.discovery.bean.BannerEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoveryBannerEffectFontServant extends BaseServant<BannerEffectFontEntity> {
	 
	private static final String TAG = "DiscoveryBannerEffectFontServant";
	
	public DiscoveryBannerEffectFontServant()	{	}
	
	// 请求网络获取数据
	public void getBannerList(ResponseListener<BannerEffectFontEntity> responseListener) {
		List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("sid", "12"));// 列表页对应广告位id
        urlParams.add(new BasicNameValuePair("pid", LocationHelper.getInstance().getCurrentProvinceId()));// LBS省份：可选
        urlParams.add(new BasicNameValuePair("cid", LocationHelper.getInstance().getCurrentCityId()));// LBS城市：可选
        urlParams.add(new BasicNameValuePair("lat", LocationHelper.getInstance().getCurrentLatitude()));// 纬度
        urlParams.add(new BasicNameValuePair("lng", LocationHelper.getInstance().getCurrentLongitude()));// 经度
		URLFormatter format = new URLFormatter(URLFormatter.EParamType.HTML_PARAM,URLFormatter.EParamInfo.NULL,urlParams,"https://mobile.app.example/discover_v8.2.5/mobile/appadvert");
		this.setMethod(0);
		getData(format.getFormatUrl(), responseListener);
	}

	/**
	 * 分析服务器返回数据
	 * 需要自定义数据结构
	 */
	@Override
	public BannerEffectFontEntity parseData(String data) throws Exception {
		BannerEffectFontEntity result = parseResult(data);
		return result;
	
	}
	
	/**
	 * 解析Banner数据
	 * @param data
	 * @return
	 */
	public BannerEffectFontEntity parseResult(String data)	{
		// Returned in every case: malformed JSON, or a missing "result" or "list", leaves its
		// banner list unset, while an empty "list" sets an empty one.
		BannerEffectFontEntity resultBannerEntity = new BannerEffectFontEntity();
		try {
			JSONObject obj = new JSONObject(data);
			if (obj.has("result"))	{
				ArrayList<BannerEntity> bannerEntities = new ArrayList<BannerEntity>();
				// If "result" is present but not an object, jsonobj is null and the exception that
				// follows is caught below, so the entity stays empty.
				JSONObject jsonobj = obj.optJSONObject("result");
				if(jsonobj.has("list")){
					JSONArray jsonarr = jsonobj.optJSONArray("list");
					for(int x=0;x<jsonarr.length();x++){
						BannerEntity entity = new BannerEntity();
						// getJSONObject throws on a non-object entry, which ends the loop before
						// setBannerList, so earlier valid entries are discarded too.
						JSONObject o = jsonarr.getJSONObject(x);
						// optString returns an empty string for a missing url or imgurl, so such
						// entries are still added, with blank fields.
						entity.setUrl(o.optString("url"));
						entity.setBannerImgUrl(o.optString("imgurl"));
						bannerEntities.add(entity);
					}
					resultBannerEntity.setBannerList(bannerEntities);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultBannerEntity;
	}

	
}
