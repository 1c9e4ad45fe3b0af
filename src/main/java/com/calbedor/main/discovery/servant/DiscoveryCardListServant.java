/*
 * Fetches the discovery page's card list, either by a network request or from a local HTTP cache,
 * and turns the JSON into a DiscoveryCardListDataEntity. Its card list mixes factory-built cards,
 * banner lists and function lists. getDataList stores the caller's flags and paging values in
 * fields and builds the query parameters. It then either hands a cached entity to the listener at
 * once or starts a request through getData. parseData parses a network body and, when the addCache
 * flag of the latest getDataList call is set, replaces the single cache entry kept under TAG.
 * parseResult does the JSON walk for both paths and ends by inserting a business entry after the
 * first type-16 card, so cached and fresh results get the same shape.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.main.discovery.bean.BannerEntity;
import com.calbedor.main.discovery.bean.BannerListEntity;
import com.calbedor.main.discovery.bean.BusinessPortBean;
import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionListEntity;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.cardbox.operate.factory.CardFactory;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance keeps per-call state in its fields. Overlapping getDataList calls on the same
 * instance therefore overwrite each other's flags before parseData reads them.
 */
public class DiscoveryCardListServant extends BaseServant<DiscoveryCardListDataEntity> {

    /** The Constant TAG. */
    public static final String TAG = "DiscoveryCardListServant";

    /**
     * Set by each getDataList call. When true, that call is answered from the cache and no request
     * is made.
     */
    private boolean readCache;

    /**
     * Set by each getDataList call and read later in parseData. The most recent call's value
     * decides whether a network body is written to the cache.
     */
    private boolean addCache;

    /**
     * getCacheDb reads this store and parseData writes it, both under TAG.
     */
    private HttpCacheDb httpCacheDb = HttpCacheDb.getInstance();

    /**
     * This field is static, so all instances share it. Each getDataList call overwrites it for all
     * of them before it is sent as pageindex.
     */
    private static int pageIndex = 1;

    /**
     * Recorded by getDataList. The request itself sends the size argument, which holds the same
     * value.
     */
    private int pagesize = 20;

    /**
     * index and size become pageindex and pagesize, and hid is sent unchanged. read chooses the
     * cache over the network, and add controls caching later in parseData. The flags are stored in
     * fields because parseData has no other way to see them.
     */
    public void getDataList(int index, int size, String hid, ResponseListener<DiscoveryCardListDataEntity> listener, boolean read, boolean add) {
        pageIndex = index;
        readCache = read;
        addCache = add;
        pagesize = size;
        List<NameValuePair> urlParams = new LinkedList<NameValuePair>();
        urlParams.add(new BasicNameValuePair("a", "2"));
        urlParams.add(new BasicNameValuePair("pm", "2"));
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        urlParams.add(new BasicNameValuePair("pid", LocationHelper.getInstance().getCurrentProvinceId()));
        // The city id is sent only when a province is known. A province id of "0" forces cid to
        // "0" as well; any other province sends the current city id.
        urlParams.add(new BasicNameValuePair("cid", LocationHelper.getInstance().getCurrentProvinceId().equals("0") ? "0" : LocationHelper.getInstance().getCurrentCityId()));
        urlParams.add(new BasicNameValuePair("lat", LocationHelper.getInstance().getCurrentLatitude()));
        urlParams.add(new BasicNameValuePair("lng", LocationHelper.getInstance().getCurrentLongitude()));
        // When getUser returns null, meaning no signed-in user, the request sends uid 0.
        urlParams.add(new BasicNameValuePair("uid", UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0"));
        urlParams.add(new BasicNameValuePair("deviceid", UmsAnalytics.getDeviceID()));
        urlParams.add(new BasicNameValuePair("pageindex", String.valueOf(pageIndex)));
        urlParams.add(new BasicNameValuePair("pagesize", String.valueOf(size)));
        urlParams.add(new BasicNameValuePair("hid", hid));
        // Concatenating with an empty string turns the operator card state into its text form.
        urlParams.add(new BasicNameValuePair("state", "" + SpHelper.getOperatorCardState()));
        urlParams.add(new BasicNameValuePair("channel", SpHelper.getChannel()));
        // URLFormatter joins the fixed endpoint and the parameter list into the request URL.
        String mURL = URLFormatter.getEqualsListsReqURL("https://mobile.app.calbedor.com.cn/discover_v8.2.5/mobile/getcardlist.ashx", urlParams);
        // The cache path answers synchronously on the caller's thread, with EDataFrom.FromCache
        // and a null third argument.
        if (readCache) {
            DiscoveryCardListDataEntity cacheEntity = getCacheDb();
            listener.onReceiveData(cacheEntity, EDataFrom.FromCache, null);
        } else {
            // getData is inherited from BaseServant. parseData below is the override that turns a
            // response body into the entity.
            getData(mURL, listener);
        }
    }

    /**
     * Returns the constant 0 for every request this servant makes.
     */
    public int getMethod() {
        return 0;
    }

    public DiscoveryCardListDataEntity getCacheDb() {
        // search returns an array whose second slot holds the stored body. A null there means
        // nothing has been cached under TAG yet.
        String[] backData = httpCacheDb.search(TAG);
        if (backData[1] == null) {
            // This built-in JSON response is used when the cache is empty, so the page has a card
            // list before any successful request. It goes through the same parseResult path as
            // real data.
            String message = "{\"message\":\"\",\"result\":{\"cardList\":[{\"bottomblanktype\":\"0\",\"cardcontent\":\"1\",\"cardid\":\"5715\",\"cardlaunchid\":\"\",\"cardtag\":null,\"cardtype\":\"16\",\"data\":[{\"cardcontent\":\"\",\"carddatabindid\":\"211280\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555555232000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g26/M06/26/89/ChsEnFy346eAeX7bAAAeROqMPk0912.png\",\"link\":\"autohome://illegal/illegallist\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://illegal/illegallist\",\"pos\":\"9110,2,1,211280\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"查违章\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211281\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555383283000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g3/M00/24/C0/ChcCRVy1Q_aAUDNRAAAM8XrbaGE724.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fyczj.m.autohome.com.cn%2Fremark%2Findex%3Frefpage%3Dathc\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fyczj.m.autohome.com.cn%2Fremark%2Findex%3Frefpage%3Dathc\",\"pos\":\"9110,2,2,211281\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"维修点评\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211283\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555383350000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g26/M06/1B/65/ChsEnFy1RDmADHf0AAAZXWpXVek198.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fdealerframe.m.autohome.com.cn%2Fbaoyang%3Fpvareaid%3D2113513%26siteid%3D254\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fdealerframe.m.autohome.com.cn%2Fbaoyang%3Fpvareaid%3D2113513%26siteid%3D254\",\"pos\":\"9110,2,3,211283\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"4S保养\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211285\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555554104000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g30/M00/1A/E9/ChsEoFy1RHCAbfLZAAAUx4o6iW8172.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Finsurance.m.autohome.com.cn%2Finsurance_one_key_quote%3Fpvareaid%3D6825772\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Finsurance.m.autohome.com.cn%2Finsurance_one_key_quote%3Fpvareaid%3D6825772\",\"pos\":\"9110,2,4,211285\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"金融服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"低价车险\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211287\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555397126000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g2/M01/0C/32/ChcCRFy1egmAMeu8AAANTKPzWqk869.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fjia.m.autohome.com.cn%2Findex%23pvareaid%3D2088113\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fjia.m.autohome.com.cn%2Findex%23pvareaid%3D2088113\",\"pos\":\"9110,2,5,211287\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"车品商城\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211289\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555397171000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g1/M00/38/EC/ChsEj1y1ejaAcorDAAALODCxIGY636.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fj.autohome.com.cn%2Fplatform%2ForderAutoMortgage%2Findex%3Fisapp%3D1%23pvareaid%3D2020455\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fj.autohome.com.cn%2Fplatform%2ForderAutoMortgage%2Findex%3Fisapp%3D1%23pvareaid%3D2020455\",\"pos\":\"9110,2,6,211289\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"金融服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"车主贷\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211291\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555554128000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g30/M08/29/4C/ChsEf1y331eAVxDHAAAVyWG3m14649.png\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fzc.m.autohome.com.cn%2F%23pvareaid%3D2088315\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=https%3A%2F%2Fzc.m.autohome.com.cn%2F%23pvareaid%3D2088315\",\"pos\":\"9110,2,7,211291\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"免费试用\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211293\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555397037000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g26/M07/1C/92/ChsEnFy1ebCAa_22AAAK6Zd8fmI545.png\",\"link\":\"autohome://rninsidebrowser?url=rn%3a%2f%2fCarService_OilCard%2fApp%3fpanValid%3d0%26source%3d3\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://rninsidebrowser?url=rn%3a%2f%2fCarService_OilCard%2fApp%3fpanValid%3d0%26source%3d3\",\"pos\":\"9110,2,8,211293\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"油卡充值\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211295\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555397220000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g28/M09/1C/A1/ChsEnly1emiAMjyOAAAitMnGjKw988.png\",\"link\":\"autohome://insidebrowser?url=http%3A%2F%2Fyouhao.m.autohome.com.cn%2Fapp%3Fpvs%3D11%23pvareaid%3D2072233\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://insidebrowser?url=http%3A%2F%2Fyouhao.m.autohome.com.cn%2Fapp%3Fpvs%3D11%23pvareaid%3D2072233\",\"pos\":\"9110,2,9,211295\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"常用服务\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"油耗记录\",\"titlecolor\":\"\"},{\"cardcontent\":\"\",\"carddatabindid\":\"211297\",\"cardid\":\"\",\"cardtag\":{\"cardcontent\":\"\",\"cardlabel\":\"0\",\"cardlabelvalue\":\"\",\"labeltimestamp\":\"1555397266000\"},\"currentprice\":\"\",\"id\":null,\"imageurl\":\"https://app2.autoimg.cn/g3/M0B/32/73/ChsEkVy1epWASFUNAAANhKBpVpc105.png\",\"link\":\"autohome://discovery/discoveyallservices?cardid=5715\",\"price\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://discovery/discoveyallservices?cardid=5715\",\"pos\":\"9110,2,10,211297\",\"pvid\":\"\"},\"subicontext\":\"\",\"subtitle\":\"全部\",\"subtitle2\":\"\",\"subtitlecolor\":\"\",\"title\":\"全部\",\"titlecolor\":\"\"}],\"datasource\":0,\"description\":\"15宫格卡片\",\"duration\":\"\",\"imageurl\":\"\",\"loadothertitle\":\"\",\"location\":0,\"morelink\":\"\",\"moretitle\":\"\",\"rightbtn\":{\"data\":\"\",\"link\":\"\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"\",\"pos\":\"9110,2,98\",\"pvid\":\"\"},\"type\":\"0\"},\"scaling\":\"16:9\",\"serialnumber\":\"2\",\"statistics\":{\"cardlaunchid\":\"5715\",\"cardtype\":\"16\",\"code\":\"\",\"link\":\"autohome://discovery/discoveysurroundingmap?index=3\",\"pos\":\"9110,2,99\",\"pvid\":\"\"},\"title\":\"\",\"topblanktype\":\"0\"}],\"infoflowlist\":null,\"systimestamp\":\"1555556617476\",\"taskResult\":null,\"wrapperCard\":null},\"returncode\":0}";
            backData[1] = message;
        }
        // Parsing the cached body again means insertBuPortData runs on cached results too.
        return parseResult(backData[1]);
    }

    @Override
    public DiscoveryCardListDataEntity parseData(String data) throws Exception {
        // parseResult catches its own exceptions and still returns an entity. So a body that fails
        // to parse is written to the cache anyway when addCache is set.
        DiscoveryCardListDataEntity mResultData = parseResult(data);
        if (addCache) {
            // Deleting before adding keeps a single entry under TAG. The timestamp column gets the
            // current epoch milliseconds as text.
            httpCacheDb.delete(TAG);
            httpCacheDb.add(TAG, data, System.currentTimeMillis() + "");
        }
        return mResultData;
    }

    /**
     * Walks result.cardList in order. A cardtype other than "-1" becomes a factory card; a
     * cardtype of "-1" becomes a banner list when datasource is 6 or a function list when it is 7.
     * Entries that produce no items are dropped. Any JSON exception, such as a card without
     * cardtype, jumps to the catch before setCardList. The result then has the timestamp but no
     * card list, not even cards parsed earlier.
     */
    public DiscoveryCardListDataEntity parseResult(String data) {

        DiscoveryCardListDataEntity result = new DiscoveryCardListDataEntity();
        try {
            JSONObject json = new JSONObject(data);
            // A body without a "result" key yields an empty entity rather than null.
            if (json.has("result")) {
                JSONObject resultobject = json.optJSONObject("result");
                if (resultobject.has("systimestamp")) {
                    result.setSystimestamp(resultobject.optString("systimestamp"));
                }
                if (resultobject.has("cardList")) {
                    ArrayList<Object> cardresultlist = new ArrayList<>();
                    JSONArray arr = resultobject.optJSONArray("cardList");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        // cardtype is read with getString, so a card that lacks it throws and ends
                        // the whole parse. The value "-1" marks cards that this method builds by
                        // hand from their datasource.
                        if (!o.getString("cardtype").equals("-1")) {
                            BaseCardEntity baseCardEntity = CardFactory.getInstance().parseJsonNode(o.toString());
                            // A card whose factory result has an empty data list is left out; for
                            // example, a card with data [] adds nothing.
                            if (baseCardEntity.data.size() > 0) {
                                cardresultlist.add(baseCardEntity);
                            }
                        } else {
                            if (o.getInt("datasource") == 2) {

                            }
                            // datasource is read with getInt, so a missing or non-numeric value
                            // throws. Only 6 and 7 add an entry to the list.
                            if (o.getInt("datasource") == 6) {
                                BannerListEntity bannerListEntity = new BannerListEntity();
                                ArrayList<BannerEntity> bannerEntities = new ArrayList<>();
                                JSONArray bannerarr = o.optJSONArray("data");
                                for (int p = 0; p < bannerarr.length(); p++) {
                                    BannerEntity entity = new BannerEntity();
                                    JSONObject banneritem = bannerarr.getJSONObject(p);
                                    // Each banner keeps only the item's link and imageurl.
                                    // optString turns a missing field into an empty string.
                                    entity.setUrl(banneritem.optString("link"));
                                    entity.setBannerImgUrl(banneritem.optString("imageurl"));
                                    bannerEntities.add(entity);
                                }
                                bannerListEntity.setBannerList(bannerEntities);
                                // An empty data array adds no banner entry.
                                if (bannerListEntity.getBannerList().size() > 0) {
                                    cardresultlist.add(bannerListEntity);
                                }
                            }
                            if (o.getInt("datasource") == 7) {
                                DiscoveryFunctionListEntity discoveryFunctionListEntity = new DiscoveryFunctionListEntity();
                                ArrayList<DiscoveryFunctionEntity> toolbarEntities = new ArrayList<>();
                                JSONArray toolbararr = o.optJSONArray("data");
                                // Items keep their array order. With ids "3", "x", "5", the list
                                // holds the first and third items.
                                for (int p = 0; p < toolbararr.length(); p++) {
                                    DiscoveryFunctionEntity entity = new DiscoveryFunctionEntity();
                                    JSONObject toolbaritem = toolbararr.getJSONObject(p);
                                    entity.setIconUrl(toolbaritem.optString("imageurl"));
                                    // The id must be an integer string. An item with a missing or
                                    // non-numeric id is skipped, and the other cards are kept.
                                    try {
                                        entity.setId(Integer.parseInt(toolbaritem.optString("id")));
                                    } catch (NumberFormatException e) {
                                        continue;
                                    }
                                    entity.setTitle(toolbaritem.optString("title"));
                                    entity.setUrl(toolbaritem.optString("link"));
                                    toolbarEntities.add(entity);
                                }
                                discoveryFunctionListEntity.setFunctionList(toolbarEntities);
                                // If every item is skipped for a bad id, no function list is
                                // added.
                                if (discoveryFunctionListEntity.getFunctionList().size() > 0) {
                                    cardresultlist.add(discoveryFunctionListEntity);
                                }
                            }
                        }
                    }
                    // This line is reached only when every card parsed without an exception.
                    result.setCardList(cardresultlist);
                }
            }
        } catch (Exception e) {
            // The error is printed and swallowed, and the partly filled entity is still returned.
            e.printStackTrace();
        }
        // Runs on every entity returned, including those from failed or empty parses.
        // insertBuPortData returns early for those.
        insertBuPortData(result);
        return result;
    }

    /**
     * 在常用服务卡片（cardtype 为 16）后面插入业务入口
     */
    private void insertBuPortData(DiscoveryCardListDataEntity result) {
        if (result == null) {
            return;
        }
        // getCardList is null when the response had no cardList key, which is why the next check
        // tests for null.
        ArrayList<Object> cardList = result.getCardList();

        if (cardList == null || cardList.size() == 0) {
            return;
        }

        // -1 means no type-16 card was found, and only the first such card gets the entry. For
        // [banner, card16, card16] the index is 2, so the business entry lands between the two
        // type-16 cards.
        int toInsertIndex = -1;
        for (int i = 0; i < cardList.size(); i++) {
            Object data = cardList.get(i);
            // Only factory cards are tested here; banner lists and function lists never match.
            if (data instanceof BaseCardEntity && ((BaseCardEntity) data).cardtype.equals("16")) {
                toInsertIndex = i + 1;
                break;
            }
        }

        if(toInsertIndex != -1) {
            // When the type-16 card is last, the index equals the list size and add appends the
            // entry at the end.
            cardList.add(toInsertIndex, new BusinessPortBean());
            result.setCardList(cardList);
        }
    }

    /**
     * Returns the constant false for this servant.
     */
    public boolean isAntiHijackEnable() {
        return false;
    }
}
