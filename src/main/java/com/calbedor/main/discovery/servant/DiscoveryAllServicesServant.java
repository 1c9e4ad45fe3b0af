/*
 * Gets the all-services card list, either from its single cached copy or from the network, and
 * parses it with the inherited parseResult. getDataList records whether the next parsed answer
 * should replace the cache, then either hands the cached entity to the listener at once or starts
 * the request. parseData, which runs on the answer, stores the raw text under TAG when that flag
 * is set.
 */
package com.calbedor.main.discovery.servant;

import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.main.discovery.constant.UrlConstant;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 全部服务列表
 * Its answer has the car-life card list's form and goes through that servant's parseResult.
 */
public class DiscoveryAllServicesServant extends DiscoveryCarServiceServant {

    public static final String TAG = "DiscoveryAllServicesServant";

    /**
     * Each getDataList call sets this and parseData reads it, so its value follows the last call
     * made.
     */
    private boolean addCache;

    private HttpCacheDb httpCacheDb = HttpCacheDb.getInstance();

    // 请求网络获取数据
    public void getDataList(String cardid, ResponseListener<DiscoveryCardListDataEntity> responseListener, boolean read, boolean add) {
        addCache = add;
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("pid", LocationHelper.getInstance().getCurrentProvinceId()));
        // When the province id is "0", the city id is sent as "0" as well; otherwise the current
        // city id is sent.
        urlParams.add(new BasicNameValuePair("cid", LocationHelper.getInstance().getCurrentProvinceId().equals("0") ? "0" : LocationHelper.getInstance().getCurrentCityId()));
        urlParams.add(new BasicNameValuePair("state", SpHelper.getOperatorCardState() + ""));
        // A null or empty cardid leaves the parameter out.
        if (!TextUtils.isEmpty(cardid)) {
            urlParams.add(new BasicNameValuePair("cardid", cardid));
        }
        String mURL = URLFormatter.getEqualsListsReqURL(UrlConstant.URL_DISCOVERY_ALL_SERVICES_LIST, urlParams);
        // With read set, no request is made and the listener is called right away with the cache,
        // as FromCache and with a null third argument.
        if (read) {
            responseListener.onReceiveData(getCacheDb(), EDataFrom.FromCache, null);
        } else {
            getData(mURL, responseListener);
        }
    }

    /**
     * 缓存的全部服务列表；没有缓存时是一个没有卡片的实体
     */
    public DiscoveryCardListDataEntity getCacheDb() {
        String[] backData = httpCacheDb.search(TAG);
        // The second slot of the array from search holds the stored body; when it is null the
        // result is an entity with no cards.
        if (backData[1] == null) {
            return new DiscoveryCardListDataEntity();
        }
        return parseResult(backData[1]);
    }

    @Override
    public DiscoveryCardListDataEntity parseData(String data) throws Exception {
        DiscoveryCardListDataEntity result = parseResult(data);
        if (addCache) {
            // Deleting first keeps only one cached copy under TAG, which is stamped with the
            // current time in milliseconds as text.
            httpCacheDb.delete(TAG);
            httpCacheDb.add(TAG, data, System.currentTimeMillis() + "");
        }
        return result;
    }
}
