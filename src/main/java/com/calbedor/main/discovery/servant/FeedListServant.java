package com.calbedor.main.discovery.servant;

import com.calbedor.main.discovery.constant.UrlConstant;
import com.calbedor.main.discovery.servant.video.DataResult;
import com.calbedor.main.discovery.util.DataParser;
import com.calbedor.main.discovery.util.datacenter.DataCenterRepoter;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 用车页信息流: one feed type of the car-owner channel feed, page by page, for a city and a car.
 * The first page of each answer is kept twice: as the cache of its request (same feed type, city
 * and car) and as the feed type's infusion data, which stands in when a request of another city
 * or car has no cache.
 */
public class FeedListServant extends BaseServant<DataResult> {

    public static final String TAG = "FeedListServant";

    /**
     * The constructor's feedtype names the infusion entry. The feedtype passed to getDataList goes
     * into the request and into cacheTag.
     */
    private final int feedtype;
    private DataCenterRepoter dataCenterRepoter;
    private HttpCacheDb httpCacheDb = HttpCacheDb.getInstance();
    /** The cache tag of the last request when it asked for the first page, else null. */
    private String firstPageTag;
    /**
     * parseData and useCache use the tags of the latest getDataList call.
     */
    private String cacheTag;

    public FeedListServant(int feedtype) {
        this.feedtype = feedtype;
    }

    public void setDataCenterRepoter(DataCenterRepoter dataCenterRepoter) {
        this.dataCenterRepoter = dataCenterRepoter;
    }

    /**
     * @param op 0 正常刷新, 1 下拉刷新, 2 加载下一页
     */
    public void getDataList(int feedtype, int op, int pageIndex, String pid, String cid, String carJson,
                            ResponseListener<DataResult> responseListener) {
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("feedtype", String.valueOf(feedtype)));
        urlParams.add(new BasicNameValuePair("op", String.valueOf(op)));
        urlParams.add(new BasicNameValuePair("pageindex", String.valueOf(pageIndex)));
        urlParams.add(new BasicNameValuePair("pid", pid));
        urlParams.add(new BasicNameValuePair("cid", cid));
        urlParams.add(new BasicNameValuePair("carinfo", carJson));

        // For example, feedtype 3, pid "1", cid "2" and car "{}" give FeedListServant3/1/2/{}.
        // Another city or car is a separate cache entry.
        cacheTag = TAG + feedtype + "/" + pid + "/" + cid + "/" + carJson;
        // Later pages leave this null, so parseData stores nothing for them.
        firstPageTag = pageIndex == 1 ? cacheTag : null;
        setMethod(0);
        getData(URLFormatter.getEqualsListsReqURL(UrlConstant.URL_FEED_LIST, urlParams), responseListener);
    }

    @Override
    public DataResult parseData(String data) throws Exception {
        DataResult result = DataParser.parse(data, dataCenterRepoter);
        // Both entries get the same time, and a non-zero returnCode stores neither.
        if (result.returnCode == 0 && firstPageTag != null) {
            String time = System.currentTimeMillis() + "";
            httpCacheDb.add(firstPageTag, data, time);
            httpCacheDb.add(TAG + feedtype, data, time);
        }
        return result;
    }

    /** The first page last answered for the last request's feed type, city and car, else null. */
    public DataResult useCache() {
        // Returns null before the first getDataList call.
        return cacheTag == null ? null : read(cacheTag);
    }

    /** The first page last answered for this feed type, whatever the city and car, else null. */
    public DataResult useInfusionData() {
        return read(TAG + feedtype);
    }

    private DataResult read(String tag) {
        String body = httpCacheDb.search(tag)[1];
        if (body == null) {
            return null;
        }
        try {
            // Parsed without a DataCenterRepoter, unlike live answers.
            return DataParser.parse(body, null);
        } catch (Exception e) {
            // A stored body that no longer parses counts as no cache.
            e.printStackTrace();
            return null;
        }
    }
}
