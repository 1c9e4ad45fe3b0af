/*
 * Loads the card list for the car-service area of discovery using request method 0 and turns each
 * JSON card into a BaseCardEntity through CardFactory. getDataList sends the client version,
 * province, city, the stored operator card state and an optional card id. parseData delegates to
 * parseResult, which keeps only cards whose type is not "-1" and that carry at least one data
 * item. Any parse error stops processing and returns the entity without a card list.
 */
package com.calbedor.main.discovery.servant;

import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.mainlib.business.cardbox.operate.factory.CardFactory;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.db.SpHelper;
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

public class DiscoveryCarServiceServant extends BaseServant<DiscoveryCardListDataEntity> {

    public static final String TAG = "DiscoveryCarServiceServant";

    public DiscoveryCarServiceServant()
    {
    }

    // 请求网络获取数据
    public void getDataList(String cardid,
            ResponseListener<DiscoveryCardListDataEntity> responseListener)
    {
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("pid", LocationHelper.getInstance().getCurrentProvinceId()));
        // When the province id is "0", the city is also sent as "0". Example: pid "0" gives cid
        // "0", while pid "11" sends the current city id.
        urlParams.add(new BasicNameValuePair("cid",(LocationHelper.getInstance().getCurrentProvinceId().equals("0"))?"0":(LocationHelper.getInstance().getCurrentCityId())));// LBS城市
        urlParams.add(new BasicNameValuePair("state", SpHelper.getOperatorCardState() + ""));
        // A null or empty card id leaves the parameter out of the URL entirely.
        if (!TextUtils.isEmpty(cardid)) {
            urlParams.add(new BasicNameValuePair("cardid", cardid));
        }
        String mURL = URLFormatter.getEqualsListsReqURL("https://mobile.app.example/platform/common/card/carserverlist", urlParams);
        getData(mURL, responseListener);
    }

    @Override
    public int getMethod()
    {
        return 0;
    }

    /**
     * 分析服务器返回数据
     * 需要自定义数据结构
     */
    @Override
    public DiscoveryCardListDataEntity parseData(String data) throws Exception
    {

        DiscoveryCardListDataEntity result = parseResult(data);
        return result;
    }

    
    public boolean isAntiHijackEnable() {
		return false;
	}
    /**
     * 解析卡片列表数据
     * 
     * @param data
     * @return
     */
    public DiscoveryCardListDataEntity parseResult(String data)
    {
        // Returned in every case; a missing "result" or "cardList" leaves its card list unset.
        DiscoveryCardListDataEntity result = new DiscoveryCardListDataEntity();
        try
        {
            JSONObject obj = new JSONObject(data);
            if (obj.has("result"))
            {
                JSONObject resultObj = obj.optJSONObject("result");
                if (resultObj.has("cardList"))
                {
                    ArrayList<Object> cardresultlist = new ArrayList<Object>();
                    JSONArray arr = resultObj.optJSONArray("cardList");
                    for (int i = 0; i < arr.length(); i++)
                    {
                        JSONObject o = arr.getJSONObject(i);
                        // getString throws when "cardtype" is missing, which abandons the whole
                        // list through the catch below instead of skipping that one card.
                        if (!o.getString("cardtype").equals("-1"))
                        {
                            // Each card object is turned back into JSON text and handed to the
                            // factory as a string.
                            BaseCardEntity baseCardEntity = CardFactory.getInstance().parseJsonNode(o.toString());
                            // Cards with an empty data list are dropped; a null entity or null
                            // data list throws and ends parsing like any other error.
                            if (baseCardEntity.data.size() > 0)
                            {
                                cardresultlist.add(baseCardEntity);
                            }
                        }
                    }
                    // Set only after the loop finishes, so an exception on any card discards the
                    // cards already collected.
                    result.setCardList(cardresultlist);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }
}
