/*
 * Fetches one page of the discovery info stream, either from a remote URL built from location,
 * user and device parameters or from the local HTTP cache, and turns the JSON reply into a single
 * display list. parseData decodes the reply with Gson, can save the raw text to the cache, swaps
 * card-style stream entries for CardsInfoFlowsBean objects, and appends the page to listForShow,
 * which page 1 resets. Cards from the reply's cardlist are sorted by location and held in a
 * pending queue. After each page, each pending card whose position now exists is inserted into the
 * list. getDataList has to run before parseData, because it sets the page index and cache flags
 * that parseData reads.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.bean.CardsInfoFlowsBean;
import com.calbedor.main.discovery.bean.DiscoverBaseResponse;
import com.calbedor.main.discovery.bean.DiscoverInfoStreamResponse;
import com.calbedor.main.discovery.bean.DiscoveryInfoStreamEntity;
import com.calbedor.main.discovery.bean.InfoStreamCard;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeSet;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseServant typed to DiscoverInfoStreamResponse, so parseData's return value is the
 * response type handed to listeners.
 */
public class DiscoveryInfoStreamListServant extends BaseServant<DiscoverInfoStreamResponse> {

    public static final String TAG = "DiscoveryInfoStreamListServant";
    /**
     * Static, so every instance shares one value. Only a value of 1 makes parseData clear the
     * display list and reload the pending cards.
     */
    private static int pageIndex = 1;
    private HttpCacheDb httpCacheDb;
    /**
     * Set on every getDataList call; when true the request is answered from the cache and no
     * network call is made.
     */
    private boolean readCache;
    /**
     * When true, parseData replaces the cached entry under TAG with the raw reply text, including
     * when the text itself came from the cache.
     */
    private boolean addCache;
    private int pagesize = 20;
    Gson gson = new Gson();
    /**
     * Typed as Object because it mixes stream entries (DiscoveryInfoStreamEntity or
     * CardsInfoFlowsBean) with InfoStreamCard objects inserted by orderCard2InfoStream.
     */
    private ArrayList<Object> listForShow = new ArrayList<>();
    /**
     * Cards still waiting to be placed, in ascending location order. Cards whose location is past
     * the end of the loaded list stay here across later pages.
     */
    private ArrayList<InfoStreamCard> cacheLocationBean = new ArrayList<>();
    //按location排序卡片，相同location的卡片都保留
    private TreeSet<InfoStreamCard> orderTree = new TreeSet<>(new Comparator<InfoStreamCard>() {
        public int compare(InfoStreamCard lISC, InfoStreamCard rISC) {
            // Never returns 0, so TreeSet treats no two cards as equal. A new card with an equal
            // location compares as smaller and lands before the one already there, so locations
            // [3, 1, 3] sort as 1, then the second 3, then the first 3.
            return lISC.location > rISC.location ? 1 : -1;
        }
    });

    public DiscoveryInfoStreamListServant() {
        httpCacheDb = HttpCacheDb.getInstance();
    }

    /**
     * The arguments overwrite the shared page index and both cache flags before the request is
     * built, so a later parseData sees this call's settings.
     */
    public void getDataList(int pageIndex, int pageSize, ResponseListener<DiscoverInfoStreamResponse> responseListener, boolean isReadCache, boolean isAddCache) {
        this.pageIndex = pageIndex;
        readCache = isReadCache;
        addCache = isAddCache;
        this.pagesize = pageSize;
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("pid", LocationHelper.getInstance().getCurrentProvinceId()));
        // A province id of "0" forces the city id to "0" too, so no city id is sent without a
        // province.
        urlParams.add(new BasicNameValuePair("cid", LocationHelper.getInstance().getCurrentProvinceId().equals("0") ?
                "0": LocationHelper.getInstance().getCurrentCityId()));
        urlParams.add(new BasicNameValuePair("lat", LocationHelper.getInstance().getCurrentLatitude()));
        urlParams.add(new BasicNameValuePair("lng", LocationHelper.getInstance().getCurrentLongitude()));
        // A user id of "0" is sent when no user is logged in.
        urlParams.add(new BasicNameValuePair("uid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0"));
        urlParams.add(new BasicNameValuePair("deviceid", UmsAnalytics.getDeviceID()));
        urlParams.add(new BasicNameValuePair("pageindex", String.valueOf(pageIndex)));
        urlParams.add(new BasicNameValuePair("pagesize", String.valueOf(pageSize)));
        urlParams.add(new BasicNameValuePair("state", SpHelper.getOperatorCardState() + ""));
        urlParams.add(new BasicNameValuePair("channel", SpHelper.getChannel()));
        urlParams.add(new BasicNameValuePair("hid", ""));
        String mURL = URLFormatter.getEqualsListsReqURL("https://api.infoflow.example/discover_v8.2.5/mobile/getinfoflow.ashx", urlParams);

        // The cache path calls the listener at once on this thread with EDataFrom.FromCache, and
        // its data can be null if the cache text fails to parse. The network path hands the URL to
        // the inherited getData.
        if (readCache) {
            responseListener.onReceiveData(getCacheDb(), EDataFrom.FromCache, null);
        } else {
            getData(mURL, responseListener);
        }
    }

    public int getMethod() {
        return 0;
    }

    /**
     * Reads the cached entry stored under TAG and runs it through parseData, so reading the cache
     * also rebuilds the display list as a network reply would.
     */
    public DiscoverInfoStreamResponse getCacheDb() {
        String[] cacheData = httpCacheDb.search(TAG);
        // Index 1 of the search result holds the stored response text. With no stored text, a
        // built-in JSON reply with an empty card list and one page of stream entries is parsed
        // instead.
        if (cacheData[1] == null) {
            cacheData[1] = "{\"result\":{\"systimestamp\":\"\",\"cardList\":[],\"infoflowlist\":{\"infoflow\":[{\"infoflow_title\":\"害人害己的驾车习惯，我敢说80%的人已中招！\",\"infoflow_time\":\"2017-07-17 11:11:39.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"2\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64875018\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d2\\u0026title\\u003d%E5%AE%B3%E4%BA%BA%E5%AE%B3%E5%B7%B1%E7%9A%84%E9%A9%BE%E8%BD%A6%E4%B9%A0%E6%83%AF%EF%BC%8C%E6%88%91%E6%95%A2%E8%AF%B480%25%E7%9A%84%E4%BA%BA%E5%B7%B2%E4%B8%AD%E6%8B%9B%EF%BC%81\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64875018},{\"infoflow_title\":\"提车，保养\",\"infoflow_time\":\"2017-07-09 03:08:55.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"16\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64651248\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d16\\u0026title\\u003d%E6%8F%90%E8%BD%A6%EF%BC%8C%E4%BF%9D%E5%85%BB\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64651248},{\"infoflow_title\":\"去4S拆装后保险杠检查一下要收费吗？\",\"infoflow_time\":\"2017-06-28 16:57:08.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"29\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64368322\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d29\\u0026title\\u003d%E5%8E%BB4S%E6%8B%86%E8%A3%85%E5%90%8E%E4%BF%9D%E9%99%A9%E6%9D%A0%E6%A3%80%E6%9F%A5%E4%B8%80%E4%B8%8B%E8%A6%81%E6%94%B6%E8%B4%B9%E5%90%97%EF%BC%9F\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64368322},{\"infoflow_title\":\"发动机故障灯亮\",\"infoflow_time\":\"2017-07-16 13:09:00.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"6\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64849680\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d6\\u0026title\\u003d%E5%8F%91%E5%8A%A8%E6%9C%BA%E6%95%85%E9%9A%9C%E7%81%AF%E4%BA%AE\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64849680},{\"infoflow_title\":\"搭载了9AT的探界者，在保养方面和油耗上能好过昂科威么？\",\"infoflow_time\":\"2017-07-07 20:00:00.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g17/M0D/F1/F9/car__wKjBxlldzxWAHAKHAAI9JfY3V9E085.jpg\",\"infoflow_replycount\":\"382\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904282\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904282},{\"infoflow_title\":\"北京惊现拿弹弓子崩对向车辆的“弹弓侠”\",\"infoflow_time\":\"2017-07-14 20:00:00.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"248\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904635\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904635},{\"infoflow_title\":\"想骗保？！看完这期内容会让你冷静一下。\",\"infoflow_time\":\"2017-07-08 20:00:00.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g12/M06/F8/59/car__wKjBy1lfUfiAHCqgAAFJM7uSCJk812.jpg\",\"infoflow_replycount\":\"189\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904426\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904426},{\"infoflow_title\":\"悲剧了！追尾撞上拖车钩找谁说理去？\",\"infoflow_time\":\"2017-07-06 20:00:00.0\",\"infoflow_imgurl\":\"http://img2.cdn.example/newsdfs/g16/M06/F1/39/car__wKgH11lbN1yARU4rAAGya4oJh1U050.jpg\",\"infoflow_replycount\":\"3723\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904288\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904288},{\"infoflow_title\":\"为何车子开着开着就歪了？看完你就明白了！\",\"infoflow_time\":\"2017-07-17 15:12:21.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"1\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64882214\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d1\\u0026title\\u003d%E4%B8%BA%E4%BD%95%E8%BD%A6%E5%AD%90%E5%BC%80%E7%9D%80%E5%BC%80%E7%9D%80%E5%B0%B1%E6%AD%AA%E4%BA%86%EF%BC%9F%E7%9C%8B%E5%AE%8C%E4%BD%A0%E5%B0%B1%E6%98%8E%E7%99%BD%E4%BA%86%EF%BC%81\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64882214},{\"infoflow_title\":\"轮胎这事千万别先入为主！北欧独家横评7款205/55 R16轮胎\",\"infoflow_time\":\"2017-07-03 20:00:00.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g17/M0F/D6/7E/car__wKjBxllIYDqAMWJpAAK5PvzaEn0995.jpg\",\"infoflow_replycount\":\"688\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d903756\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":903756},{\"infoflow_title\":\"我是个修车工，有关汽车维修使用的问题可以来问我。\",\"infoflow_time\":\"2014-06-04 22:19:35.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"6659\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d30772809\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d6659\\u0026title\\u003d%E6%88%91%E6%98%AF%E4%B8%AA%E4%BF%AE%E8%BD%A6%E5%B7%A5%EF%BC%8C%E6%9C%89%E5%85%B3%E6%B1%BD%E8%BD%A6%E7%BB%B4%E4%BF%AE%E4%BD%BF%E7%94%A8%E7%9A%84%E9%97%AE%E9%A2%98%E5%8F%AF%E4%BB%A5%E6%9D%A5%E9%97%AE%E6%88%91%E3%80%82\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":30772809},{\"infoflow_title\":\"夏天的空调问题\",\"infoflow_time\":\"2017-07-12 17:05:58.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"9\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64749544\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d9\\u0026title\\u003d%E5%A4%8F%E5%A4%A9%E7%9A%84%E7%A9%BA%E8%B0%83%E9%97%AE%E9%A2%98\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64749544},{\"infoflow_title\":\"“车震”是病 得治！别拿节气门不当回事儿\",\"infoflow_time\":\"2017-07-11 20:53:20.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g17/M13/F9/EB/car__wKgH51li4SyAIVRGAAFk9tA82jo763.jpg\",\"infoflow_replycount\":\"371\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904489\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904489},{\"infoflow_title\":\"费用很亲民 幻速S5 1.3T车型养车成本\",\"infoflow_time\":\"2017-07-04 00:00:00.0\",\"infoflow_imgurl\":\"http://img2.cdn.example/newsdfs/g13/M11/F7/5B/car__wKgH41laA32AAP_4AAHVTRNwAnA970.jpg\",\"infoflow_replycount\":\"89\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904236\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904236},{\"infoflow_title\":\"请教关于第二代ea888火花塞适用问题\",\"infoflow_time\":\"2017-06-14 16:22:17.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"5\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d63967995\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d5\\u0026title\\u003d%E8%AF%B7%E6%95%99%E5%85%B3%E4%BA%8E%E7%AC%AC%E4%BA%8C%E4%BB%A3ea888%E7%81%AB%E8%8A%B1%E5%A1%9E%E9%80%82%E7%94%A8%E9%97%AE%E9%A2%98\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":63967995},{\"infoflow_title\":\"菱悦后备箱问题\",\"infoflow_time\":\"2017-07-17 15:00:35.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"1\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64881814\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d1\\u0026title\\u003d%E8%8F%B1%E6%82%A6%E5%90%8E%E5%A4%87%E7%AE%B1%E9%97%AE%E9%A2%98\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64881814},{\"infoflow_title\":\"长城高端品牌WEY VV7大灯实际表现如何？\",\"infoflow_time\":\"2017-07-01 01:04:24.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g13/M04/F3/A7/car__wKgH41lWQ6qAPLCbAACpf6mGK7E680.jpg\",\"infoflow_replycount\":\"955\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904132\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904132},{\"infoflow_title\":\"解决车内异味要从零件开发设计时严格把关\",\"infoflow_time\":\"2017-07-06 10:52:33.0\",\"infoflow_imgurl\":\"http://img3.cdn.example/newsdfs/g12/M06/F1/03/car__wKgH01ldSNyAbbRzAAHV4b86dgU803.jpg\",\"infoflow_replycount\":\"224\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904344\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904344},{\"infoflow_title\":\"福特福睿斯这个插头查在那里\",\"infoflow_time\":\"2017-07-17 14:50:32.0\",\"infoflow_imgurl\":\"\",\"infoflow_replycount\":\"1\",\"infoflow_type\":\"2\",\"infoflow_scheme\":\"autohome://club/topicdetail?pageid\\u003d64881472\\u0026bbsid\\u003d200028\\u0026bbstype\\u003do\\u0026replyCounts\\u003d1\\u0026title\\u003d%E7%A6%8F%E7%89%B9%E7%A6%8F%E7%9D%BF%E6%96%AF%E8%BF%99%E4%B8%AA%E6%8F%92%E5%A4%B4%E6%9F%A5%E5%9C%A8%E9%82%A3%E9%87%8C\\u0026pageindex\\u003d1\\u0026floor\\u003d0\",\"topicid\":64881472},{\"infoflow_title\":\"操作简洁实用 雷克萨斯IS 300多媒体体验\",\"infoflow_time\":\"2017-07-16 00:13:00.0\",\"infoflow_imgurl\":\"http://img2.cdn.example/newsdfs/g19/M06/DD/47/car__wKgFU1lqDFCAEFTcAADODs_bd64832.jpg\",\"infoflow_replycount\":\"272\",\"infoflow_type\":\"1\",\"infoflow_scheme\":\"autohome://article/articledetail?newsid\\u003d904695\\u0026newstype\\u003d0\\u0026articlefromtype\\u003d0\",\"topicid\":904695}],\"isloadmore\":\"true\"},\"taskResult\":null,\"wrapperCard\":null},\"returncode\":0,\"message\":\"\"}\n";
        }

        DiscoverInfoStreamResponse response = null;
        try {
            // Any parse or JSON error is printed and swallowed, so callers get null rather than an
            // exception. parseData also returns null when the return code is non-zero.
            response = parseData(cacheData[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    public DiscoverInfoStreamResponse parseData(String data) throws Exception {
        DiscoverInfoStreamResponse result;
        // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the result
        // as DiscoverInfoStreamResponse and not as a plain map.
        DiscoverBaseResponse<DiscoverInfoStreamResponse> response = gson.fromJson(data,
                new TypeToken<DiscoverBaseResponse<DiscoverInfoStreamResponse>>() {
                }.getType());

        // Only a reply with return code 0 and a non-null result changes the cache or the display
        // list. Any other reply leaves both as they were and returns null.
        if (response != null && response.getReturncode() == 0 && response.getResult() != null) {
            // Delete comes before add so that only one entry exists under TAG, and its timestamp
            // is the time of this save.
            if (addCache) {
                httpCacheDb.delete(TAG);
                httpCacheDb.add(TAG, data, System.currentTimeMillis() + "");
            }
            DiscoverInfoStreamResponse result1 = response.getResult();
            // Only the first page resets state. Later pages append to listForShow and reuse
            // whatever pending cards remain.
            if (pageIndex == 1) {

                listForShow.clear();

                // A first page with an empty card list leaves the pending queue as it was, so
                // cards left over from an earlier load can still be inserted.
                if (!CollectionUtils.isEmpty(result1.cardlist)) {
                    orderTree.clear();
                    orderTree.addAll(result1.cardlist);
                    cacheLocationBean.clear();
                    cacheLocationBean.addAll(orderTree);
                }
            }

            // Stream entries are appended before pending cards are placed, so each new page
            // extends the positions that cards can reach.
            if (result1.infoflowlist != null && !CollectionUtils.isEmpty(result1.infoflowlist.infoflow)) {
                listForShow.addAll(joinCardsInfoFlows(data, result1.infoflowlist.infoflow));
                // A page with no stream entries passes false, while a non-empty page passes the
                // reply's isloadmore value.
                setTag(result1.infoflowlist.isloadmore);
            } else {
                setTag(false);
            }

            // Runs even when the page adds no entries, so cards whose positions already exist are
            // still placed.
            orderCard2InfoStream();
            result = response.getResult();
        } else {
            result = null;
        }
        return result;
    }

    /**
     * 信息流条目中带 infoFlowCardType 的是卡片样式的条目（CardsInfoFlowsBean），按原位置替换 Gson 读成的实体
     */
    private List<Object> joinCardsInfoFlows(String data, List<DiscoveryInfoStreamEntity> infoflow) throws JSONException {
        // Starts as a copy of the Gson entities so that positions without a card type keep the
        // object Gson built.
        List<Object> items = new ArrayList<Object>(infoflow);
        // Reparses the raw text with org.json because the Gson entity cannot show whether the
        // infoFlowCardType key was present. Missing result or infoflowlist objects throw
        // JSONException, which propagates out of parseData.
        JSONArray array = new JSONObject(data).getJSONObject("result").getJSONObject("infoflowlist").getJSONArray("infoflow");
        // Both bounds keep the raw array and the Gson list aligned by index even if their lengths
        // differ.
        for (int i = 0; i < array.length() && i < items.size(); i++) {
            if (array.getJSONObject(i).has("infoFlowCardType")) {
                items.set(i, gson.fromJson(array.getJSONObject(i).toString(), CardsInfoFlowsBean.class));
            }
        }
        return items;
    }

    public boolean isAntiHijackEnable() {
        return false;
    }

    /**
     * Returns the live list rather than a copy, so callers see later pages and card insertions as
     * they happen.
     */
    public List<Object> getShowList() {
        return listForShow;
    }
    //把卡片插到列表中第location位，位置还没加载到的卡片留给后续分页
    private void orderCard2InfoStream() {
        // Cards are taken from the front in ascending location order, so an earlier insertion
        // never shifts a position that a later card has already used.
        while (!cacheLocationBean.isEmpty()) {
            // Locations below 1 have no position in the list, so those cards are dropped.
            if (cacheLocationBean.get(0).location < 1) {
                cacheLocationBean.remove(0);
                continue;
            }
            int insertPosition = cacheLocationBean.get(0).location - 1;
            // Example: with 20 entries and cards at 1, 5 and 25, card 1 goes to index 0 and card 5
            // to index 4, giving 22 items. Index 24 is past the end, so card 25 waits until the
            // next page adds 20 items and the list has 42.
            if (insertPosition >= listForShow.size()) {
                break;
            }
            InfoStreamCard locationEntity = cacheLocationBean.remove(0);
            // Inserting shifts the later items, so location counts positions in the combined list
            // of entries and cards, not among stream entries alone.
            listForShow.add(insertPosition, locationEntity);
        }
    }

}
