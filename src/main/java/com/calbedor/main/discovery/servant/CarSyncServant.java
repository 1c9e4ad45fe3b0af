/*
 * Sends a car-sync request for the current user to the violation car server using request method
 * 0. sync resets the shared parameter list and map, then adds the client and user parameters to
 * both. It signs the map and appends the signature as "_sign" before building the URL and starting
 * the request.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.commonlib.tools.EncryptionUtil;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CarSyncServant extends BaseServant<List<MyCarEntity>> {

	private String paramJson = "";
	/**
	 * Holds the parameters in URL order; params below holds the same pairs keyed by name for
	 * signing.
	 */
	private List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
	private HashMap<String, String> params = new HashMap<String, String>();

	public CarSyncServant() {
	}

	@SuppressWarnings("unchecked")
	public void sync(ResponseListener<List<MyCarEntity>> listener) {
		this.setMethod(0);
		this.setRetryPolicyEnable(false);
		// Clearing both collections keeps parameters from an earlier sync on this instance out of
		// the new URL and signature.
		urlParams.clear();
		params.clear();
		addParams("pm", "2");
		addParams("a", "1");
		addParams("v", AHClientConfig.getInstance().getAhClientVersion());
		addParams("deviceid", DeviceHelper.getIMEI());
		addParams("auth", getUserToken());
		addParams("userid", "" + getUserId());
		// The signature is computed before "_sign" is added, so it covers only the six parameters
		// above.
		urlParams.add(new BasicNameValuePair("_sign", getPostSignature(params, getVioV955Key())));
		String url = URLFormatter.getEqualsListsReqURL("https://mobile.app.example/platform/carserver/violation/synccar", urlParams);
		getData(url, listener);
	}

	/**
	 * Keeps the ordered URL list and the signing map in step, so every parameter added here is
	 * both sent and signed.
	 */
	private void addParams(String key, String value) {
		urlParams.add(new BasicNameValuePair(key, value));
		params.put(key, value);
	}

	/** 获取post请求签名 **/
	private String getPostSignature(Map<String, String> params, String appKey) {
		// Copying into a TreeMap sorts the keys, so the signature does not depend on HashMap
		// iteration order.
		Map<String, String> map = new TreeMap<String, String>();
		Set<String> paramKeys = params.keySet();
		for(String key:paramKeys){
			map.put(key, params.get(key));
		}
		StringBuffer sb = new StringBuffer();

		// Example: params {v=1, a=2} with key K build "K" + "a2" + "v1" + "K", which is hashed
		// with md5s and uppercased.
		sb.append(appKey);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			sb.append(entry.getKey());
			sb.append(entry.getValue());
		}
		sb.append(appKey);
		return EncryptionUtil.md5s(sb.toString()).toUpperCase();
	}


	@Override
    public List<MyCarEntity> parseData(String data) throws Exception {
		List<MyCarEntity> resultBean = new ArrayList<MyCarEntity>();
		return resultBean;
	}

	private String getUserToken() {
		User u = UserHelper.getUser();
		// Logged-out users send an empty auth value.
		return (u == null) ? "" : u.getUserToken();
	}

	private int getUserId() {
		// Logged-out users send userid 0.
		return UserHelper.isLogin() ? UserHelper.getUser().getUserId() : 0;
	}
	
	private synchronized String getVioV955Key() {
        return "YOUR_SIGN_KEY";
    }

}
