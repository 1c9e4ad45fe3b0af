/*
 * Requests the car-usage page configuration with a GET call and turns the JSON reply into a
 * UseCarPageResult. getPageConfig builds query parameters from the logged-in user, the device, the
 * client version and the optional selected car. It stores an autoid/certid key in cacheKey and
 * passes the URL to the inherited getData. parseData hands the body and that same cacheKey to the
 * static parseResult, so locKey holds the key stored by the latest getPageConfig call. parseResult
 * can also be called directly with any stored body and key.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.main.discovery.bean.FuncItem;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.RemindBean;
import com.calbedor.main.discovery.bean.UseCarPageResult;
import com.calbedor.main.discovery.bean.UsecarFaultBean;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.cardbox.operate.factory.CardFactory;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 用车页的网络请求
 */
public class UseCarPageServant
		extends BaseServant<UseCarPageResult>
{
	public static final String TAG = "PageConfigServant";
	
	@Override
	public UseCarPageResult parseData(String data)
			throws Exception
	{
		//解析数据
		UseCarPageResult result = parseResult(data,cacheKey);
		return result;
	}
	
	/**
	 * One Gson instance is shared by every parseResult call and maps the sections that match a
	 * bean class directly.
	 */
	private static Gson gson = new Gson();
	
	/**
	 * A JSONException is printed, not thrown, and the fields filled before it stay set. When
	 * returncode is not 0, only locKey is filled. Each section of result is copied only when its
	 * key is present, so absent sections keep the bean's defaults.
	 */
	public static UseCarPageResult parseResult(String data, String cacheKey)
	{
		UseCarPageResult carPageResult = new UseCarPageResult();
		carPageResult.locKey = cacheKey;
		
		
		try
		{
			JSONObject jroot = new JSONObject(data);
			int returncode = jroot.getInt("returncode");
			if(returncode == 0)
			{
				jroot = jroot.getJSONObject("result"); // 获取result的数据
				if (jroot.has("bundle"))
				{
					carPageResult.setBundle(jroot.optString("bundle"));
				}
				if (jroot.has("component"))
				{
					carPageResult.setComponent(jroot.optString("component"));
				}
				
				if(jroot.has("iconlist"))
				{
					ArrayList<FuncItem> iconlist = new ArrayList<FuncItem>();
					JSONArray iconList = jroot.getJSONArray("iconlist");
					
					for(int i = 0; i < iconList.length(); i++)
					{
						FuncItem funcItem = new FuncItem();
						
						JSONObject iconObject = iconList.getJSONObject(i);
						if(iconObject != null)
						{
							if (iconObject.has("titile"))
							{
								funcItem.setTitile(iconObject.optString("titile"));
							}
							
							if (iconObject.has("icon"))
							{
								funcItem.setIcon(iconObject.optString("icon"));
							}
							
							if (iconObject.has("scheme"))
							{
								funcItem.setScheme(iconObject.optString("scheme"));
							}
							
							iconlist.add(funcItem);
							
						}
						
					}
					
					carPageResult.setIconlist(iconlist);
					
				}
				
				// 设置焦点图
				if (jroot.has("focus"))
				{
					JSONObject focus = jroot.getJSONObject("focus");
					// The focus object is turned back into text because the card factory is given
					// a JSON string rather than a JSONObject.
					BaseCardEntity focusEntity = CardFactory.getInstance().parseJsonNode(focus.toString());
					carPageResult.setFocus(focusEntity);
					
				}
				
				// 设置车辆列表
				if (jroot.has("mycars"))
				{
					// The anonymous TypeToken subclass keeps the generic List<MyCarEntity> type at
					// runtime, so Gson builds MyCarEntity elements rather than generic maps.
					List<MyCarEntity> carEntities = gson.fromJson(jroot.getString("mycars"), new TypeToken<List<MyCarEntity>>()
					{
					}.getType());
					carPageResult.setMycars(carEntities);
				}
	            
				if (jroot.has("tipslist"))
				{
					List<RemindBean> tipsList = gson.fromJson(jroot.getString("tipslist"), new TypeToken<List<RemindBean>>()
					{
					}.getType());
					carPageResult.setTipslist(tipsList);
				}
				
				// 智能文案
				if (jroot.has("intelligenttext"))
				{
					UsecarFaultBean faultBean = gson.fromJson(jroot.getString("intelligenttext"), new TypeToken<UsecarFaultBean>()
					{
					}.getType());
					carPageResult.setIntelligenttext(faultBean);
				}

	
			}
		}catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		return carPageResult;
	}
	
	
	
	
	/**
	 * Set by getPageConfig and read by parseData. A call with a null entity leaves whatever an
	 * earlier call stored, or the empty string if none did.
	 */
	private String cacheKey = "" ;
	public void getPageConfig(MyCarEntity entity, String cid, ResponseListener<UseCarPageResult> responseListener) {
		List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
		urlParams.add(new BasicNameValuePair("a", "2"));
		urlParams.add(new BasicNameValuePair("pm", "2"));
		urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
		// With no logged-in user the request sends userid 0, and getUserToken supplies an empty
		// auth.
		urlParams.add(new BasicNameValuePair("userid", UserHelper.getUser()!=null? String.valueOf(UserHelper.getUser().getUserId()) :"0"));
		urlParams.add(new BasicNameValuePair("deviceid", UmsAnalytics.getDeviceID()));
		urlParams.add(new BasicNameValuePair("auth", getUserToken()));
		
		// A null entity sends 0 for both autoid and certid.
		urlParams.add(new BasicNameValuePair("autoid",entity ==null?"0":String.valueOf(entity.getAutoid()) ));
		urlParams.add(new BasicNameValuePair("certid",entity ==null?"0":String.valueOf(entity.getCertid())));
		urlParams.add(new BasicNameValuePair("cid",cid));



		
		if(entity!=null)
		{
			// For example, autoid 123 and certid 45 give the key 123/45. It is assigned before
			// getData so that parseData can read it.
			cacheKey = entity.getAutoid()+ "/" + entity.getCertid();
		}

		// GET 请求
		setMethod(0);
		String mURL = "https://mobile.app.calbedor.com.cn/platform/carserver/autoservice/carinfos";
		mURL =  URLFormatter.getEqualsListsReqURL(mURL, urlParams);
		getData(mURL, responseListener);
	}
	
	public String getUserToken()
	{
		User u = UserHelper.getUser();
		return u == null ? "" : u.getUserToken();
	}
	
}
