/*
 * Requests the places with frequent violations near a given latitude and longitude, and signs the
 * request. Each parameter goes through addParams into both the URL list and a signing map.
 * getPostSignature turns that map into an upper-case MD5, which is appended as "_sign". The auth
 * token is added only after signing, so the signature does not cover it. parseData unwraps the
 * result object from the common response envelope.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.commonlib.tools.EncryptionUtil;
import com.calbedor.main.discovery.bean.DiscoverBaseResponse;
import com.calbedor.main.discovery.bean.InfoStreamCard;
import com.calbedor.main.discovery.bean.VioHighFrameResponse;
import com.calbedor.main.discovery.constant.PlatformAPI;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.user.User;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * discovery 获取违章高发地
 */

public class DiscoveryVioHighFrameListServant extends BaseServant<VioHighFrameResponse> {

    /**
     * Rebuilt on every getDataList call; addParams keeps this list and paramsForSign in step.
     */
    List<NameValuePair> urlParams;
    Gson gson = new Gson();
    HashMap<String, String> paramsForSign;

    public void getDataList(double latng, double lonlng, ResponseListener responseListener) {
        urlParams = new LinkedList<NameValuePair>();
        paramsForSign = new HashMap<>();
        //服务业编号
        addParams("a", "2");
        //平台标识--普通平台2
        addParams("pm", "2");
        //应用版本号
        addParams("v", AHClientConfig.getInstance().getAhClientVersion());
        // The same String.valueOf text goes into the URL and the signature, so both see an
        // identical value, e.g. "31.5".
        addParams("lat", String.valueOf(latng));
        addParams("lng", String.valueOf(lonlng));
        // Covers a, pm, v, lat and lng only; "_sign" goes straight into urlParams, and auth is
        // added below.
        String signature = getPostSignature(paramsForSign, PlatformAPI.getPlatformAPIKey());
        urlParams.add(new BasicNameValuePair("_sign", signature));
        addParams("auth", getUserToken());

        String mURL = URLFormatter.getEqualsListsReqURL("https://mobile.carportal.example/platform/platform_v8.2.0/api/violateQuery/getillegalplace", urlParams);

        getData(mURL, responseListener);
    }

    private void addParams(String key, String value) {
        urlParams.add(new BasicNameValuePair(key, value));
        paramsForSign.put(key, value);

    }

    public int getMethod() {
        return 0;
    }

    /**
     * The TreeMap sorts keys in natural String order, so {pm=2, a=2} with key K hashes "Ka2pm2K",
     * and the MD5 result is upper-cased. A null value appends the text "null".
     */
    public static String getPostSignature(Map<String, String> params, String appKey) {
        // sign生成规则：所有传递的参数get或post，按照参数首字母排序，形似signMd5(key1value1key2value2...)，外面在套一层md5(appKey)，在转成大写
        Map<String, String> map = new TreeMap<String, String>();
        for (String key : params.keySet()) {
            map.put(key, params.get(key));
        }
        StringBuffer sb = new StringBuffer();
        sb.append(appKey);

        for (Map.Entry<String, String> entry : map.entrySet()) {
            sb.append(entry.getKey()).append(entry.getValue());
        }
        sb.append(appKey);
        return EncryptionUtil.md5s(sb.toString()).toUpperCase();
    }

    @Override
    public VioHighFrameResponse parseData(String data) throws Exception {
        DiscoverBaseResponse<VioHighFrameResponse> response = gson.fromJson(data, new TypeToken<DiscoverBaseResponse<VioHighFrameResponse>>() {
        }.getType());
        return response.getResult();
    }

    /**
     * 获取用户userToken
     */
    public static String getUserToken() {
        User u = UserHelper.getUser();
        return (u == null) ? "" : u.getUserToken();
    }

    /**
     * The comparator never returns 0, so cards with an equal location are never treated as
     * duplicates and all are kept.
     */
    private TreeSet<InfoStreamCard> orderTree = new TreeSet<>(new Comparator<InfoStreamCard>() {
        @Override
        public int compare(InfoStreamCard lISC, InfoStreamCard rISC) {
            return lISC.location > rISC.location ? 1 : -1;
        }
    });

    public boolean isAntiHijackEnable() {
        return false;
    }
}
