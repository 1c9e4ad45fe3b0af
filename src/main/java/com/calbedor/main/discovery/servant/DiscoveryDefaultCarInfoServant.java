/*
 * Fetches the signed-in user's default-car card data, or a cached copy, and turns the JSON into a
 * DiscoveryDefaultCarInfoEntity. getDataList records the two cache flags and rewrites the static
 * TAG and the userid field from the current user. It then either answers the listener at once from
 * getCacheDb or hands the built URL to getData. parseData parses a response string through
 * parseResult and, when addCache was set, stores the raw text in HttpCacheDb under TAG and in
 * DiscoverySpHelper under "usercar" plus userid. getCacheDb, cleanCacheData and saveCacheData all
 * key off TAG and userid, so they follow whichever user the latest getDataList call saw.
 */
package com.calbedor.main.discovery.servant;

import android.text.TextUtils;

import com.calbedor.main.discovery.bean.DiscoverCarOperateEntity;
import com.calbedor.main.discovery.bean.DiscoveryDefaultCarInfoEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.TagBean;
import com.calbedor.main.discovery.storage.DiscoverySpHelper;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.user.User;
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
 * discovery 获取默认车
 */

public class DiscoveryDefaultCarInfoServant extends BaseServant<DiscoveryDefaultCarInfoEntity> {
    /**
     * A single HttpCacheDb, taken from getInstance in the initializer below; every cache read,
     * write and delete in this class goes through it.
     */
    private HttpCacheDb httpCacheDb;
    /**
     * Both flags are set on each getDataList call; addCache is read later by parseData, so the
     * flags of the latest call decide whether a response gets stored.
     */
    private boolean readCache;
    private boolean addCache;
    /**
     * Public, static and rewritten by getDataList, so all instances share one value; it is the
     * HttpCacheDb key, e.g. user 123 gives "DiscoveryDefaultCarInfoServant123".
     */
    public static String TAG = "DiscoveryDefaultCarInfoServant";
    /**
     * Stays -1 until getDataList sees a user, so the preference key is "usercar-1" until then.
     */
    private int userid = -1;

    {
        httpCacheDb = HttpCacheDb.getInstance();
    }

    public void getDataList(ResponseListener<DiscoveryDefaultCarInfoEntity> responseListener, boolean isReadCache, boolean isAddCache) {
        this.readCache = isReadCache;
        this.addCache = isAddCache;

        // With no user, TAG goes back to the bare name while userid keeps the value from an
        // earlier call.
        User user = UserHelper.getUser();
        if (user != null) {
            userid = user.getUserId();
            TAG = "DiscoveryDefaultCarInfoServant" + userid;
        } else {
            TAG = "DiscoveryDefaultCarInfoServant";
        }

        List<NameValuePair>	urlParams	= new LinkedList<NameValuePair>();
        // 服务业编号
        urlParams.add(new BasicNameValuePair("a", "2"));
        //平台标识--普通平台2
        urlParams.add(new BasicNameValuePair("pm", "2"));
        //应用版本号
        urlParams.add(new BasicNameValuePair("v", AHClientConfig.getInstance().getAhClientVersion()));
        // getUserToken yields "" when there is no user, so in that case the auth parameter is left
        // out of the URL.
        String auth = getUserToken();
        if (auth != null && !TextUtils.isEmpty(auth))
            urlParams.add(new BasicNameValuePair("auth", auth));
        // getUserId sends 0 when logged out, unlike the userid field, which defaults to -1.
        urlParams.add(new BasicNameValuePair("userid",	String.valueOf(getUserId())));

        String mURL	= URLFormatter.getEqualsListsReqURL("https://mobile.carportal.example/platform/platform_v8.2.0/api/usercar/car", urlParams);
        // A cache read sends no request: the listener is called synchronously with
        // EDataFrom.FromCache and may get null when neither store holds data.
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
     * Looks up HttpCacheDb under TAG first, reading element 1 of the result as the stored text,
     * and falls back to the preference copy only when that is null. Returns null when both are
     * empty; otherwise returns whatever parseResult builds.
     */
    public DiscoveryDefaultCarInfoEntity getCacheDb() {
        DiscoveryDefaultCarInfoEntity discoveryDefaultCarInfoEntity = null;
        String[] cacheData = httpCacheDb.search(TAG);
        if (cacheData[1] != null) {
            discoveryDefaultCarInfoEntity = parseResult(cacheData[1]);
        } else {
            // Uses the same key format that saveCacheData writes, e.g. "usercar123" for user 123.
            String key = "usercar" + userid;
            String spCacheData = DiscoverySpHelper.getString(key);
            if (!TextUtils.isEmpty(spCacheData)) {
                discoveryDefaultCarInfoEntity = parseResult(spCacheData);
            }

        }
        return discoveryDefaultCarInfoEntity;
    }

    /**
     * Removes only the HttpCacheDb row; the preference copy remains, so getCacheDb can still
     * return data afterwards through its fallback.
     */
    public void cleanCacheData() {
        if (httpCacheDb != null)
            httpCacheDb.delete(TAG);
    }

    @Override
    public DiscoveryDefaultCarInfoEntity parseData(String data) throws Exception {
        // Parsing happens before caching, and parseResult swallows its own errors, so with
        // addCache the raw string is stored as received even when it filled no fields.
        DiscoveryDefaultCarInfoEntity result = parseResult(data);
        if (addCache) {
            saveCacheData(data);
        }
        return result;
    }


    /**
     * Synchronized so two responses cannot interleave their delete and add. Deleting first keeps a
     * single row per TAG, stamped with the current time in milliseconds as text, and the
     * preference copy is replaced the same way.
     */
    private synchronized void saveCacheData(String data) {
        httpCacheDb.delete(TAG);
        httpCacheDb.add(TAG, data,
                System.currentTimeMillis() + "");
        String key = "usercar" + userid;
        DiscoverySpHelper.remove(key);
        DiscoverySpHelper.commitString(key, data);
    }


    /**
     * 解析结果
     */
    public DiscoveryDefaultCarInfoEntity parseResult(String data) {
        // This entity is always returned non-null; any exception below stops parsing and leaves
        // whatever fields were already set.
        DiscoveryDefaultCarInfoEntity result = new DiscoveryDefaultCarInfoEntity();

        try {
            JSONObject root = new JSONObject(data);
            // Without a "result" key the entity comes back empty.
            if (root.has("result")) {
                JSONObject resultObj = root.optJSONObject("result");
                result.setWordsflag(resultObj.optInt("wordsflag"));
                result.setBackgroundurl(resultObj.optString("backgroundurl"));
                result.setAppraisementurl(resultObj.optString("appraisementurl"));
                // If "iconlist" is present but not an array, arr is null and the loop throws, so
                // the icons, operate tag and default car are all skipped.
                if (resultObj.has("iconlist")) {
                    ArrayList<DiscoveryDefaultCarInfoEntity.IconlistBean> iconresultlist = new ArrayList<>();
                    DiscoveryDefaultCarInfoEntity.IconlistBean iconEntity;
                    JSONArray arr = resultObj.optJSONArray("iconlist");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.getJSONObject(i);
                        iconEntity = new DiscoveryDefaultCarInfoEntity.IconlistBean();
                        // A missing key leaves that setter uncalled, so the bean keeps its default
                        // value.
                        if (o.has("imageurl")) {
                            iconEntity.setImageurl(o.optString("imageurl"));
                        }
                        if (o.has("title")) {
                            iconEntity.setTitle(o.optString("title"));
                        }
                        if (o.has("link")) {
                            iconEntity.setLink(o.optString("link"));
                        }
                        iconresultlist.add(iconEntity);
                    }
                    result.setIconlist(iconresultlist);
                }
                if (resultObj.has("operatetag")) {
                    // getJSONObject throws when "operatetag" is not an object, and that also skips
                    // the default-car block.
                    JSONObject operatetag = resultObj.getJSONObject("operatetag");
                    DiscoverCarOperateEntity discoverCarOperateEntity = new DiscoverCarOperateEntity();
                    discoverCarOperateEntity.setTitle(operatetag.optString("title"));
                    discoverCarOperateEntity.setSubtitle(operatetag.optString("subtitle"));
                    discoverCarOperateEntity.setScheme(operatetag.optString("scheme"));
                    result.setDiscoverCarOperateEntity(discoverCarOperateEntity);
                }

                // The default car is read only if the user is logged in at parse time, so a cached
                // body parsed while logged out yields no default car.
                if (UserHelper.isLogin()) {
                    if (resultObj.has("defaultcar")) {
                        JSONObject defaultCarObj = resultObj.optJSONObject("defaultcar");
                        MyCarEntity defaultCar = new MyCarEntity();
                        // Empty strings are skipped, but a non-numeric value makes parseInt throw
                        // and the whole default car is dropped.
                        String autoidstr = defaultCarObj.optString("autoid");
                        if (!TextUtils.isEmpty(autoidstr))
                            defaultCar.setAutoid(Integer.parseInt(autoidstr));

                        String caridstr = defaultCarObj.optString("carid");
                        if (!TextUtils.isEmpty(caridstr))
                            defaultCar.setCarid(Integer.parseInt(caridstr));

                        defaultCar.setCarnumber(defaultCarObj.optString("carnumber"));
                        defaultCar.setQuerycityids(defaultCarObj.optString("querycityids"));
                        defaultCar.setEnginenum(defaultCarObj.optString("enginenum"));
                        defaultCar.setFramenum(defaultCarObj.optString("framenum"));
                        defaultCar.setRegistnum(defaultCarObj.optString("registnum"));
                        defaultCar.setUsername(defaultCarObj.optString("username"));
                        defaultCar.setPwd(defaultCarObj.optString("pwd"));

                        String iscompletestr = defaultCarObj.optString("iscomplete");
                        if (!TextUtils.isEmpty(iscompletestr))
                            defaultCar.setIscomplete(Integer.parseInt(iscompletestr));

                        defaultCar.setIsdefaultcar(defaultCarObj.optInt("isdefaultcar"));
                        defaultCar.setBrandid(defaultCarObj.optInt("brandid"));
                        defaultCar.setSeriesid(defaultCarObj.optInt("seriesid"));
                        defaultCar.setSpecid(defaultCarObj.optInt("specid"));
                        defaultCar.setBrandname(defaultCarObj.optString("brandname"));
                        defaultCar.setSeriesname(defaultCarObj.optString("seriesname"));
                        defaultCar.setSpecname(defaultCarObj.optString("specname"));
                        defaultCar.setSpeclogo(defaultCarObj.optString("speclogo"));
                        defaultCar.setPicurl(defaultCarObj.optString("picurl"));
                        defaultCar.setCertid(defaultCarObj.optInt("certid"));
                        defaultCar.setCityid(defaultCarObj.optInt("cityid"));
                        defaultCar.setFileid(defaultCarObj.optInt("fileid"));
                        defaultCar.setBrandlogo(defaultCarObj.optString("brandlogo"));
                        defaultCar.setLicenseurl(defaultCarObj.optString("licenseurl"));
                        defaultCar.setDrivingLicenseurl(defaultCarObj.optString("drivinglicenseurl"));
                        // Overwrites the autoid set above; optInt also coerces numeric strings and
                        // falls back to 0 when the key is missing.
                        defaultCar.setAutoid(defaultCarObj.optInt("autoid"));
                        // The server key "carlevel" feeds the authlevel property.
                        defaultCar.setAuthlevel(defaultCarObj.optInt("carlevel"));
                        defaultCar.setCertstatus(defaultCarObj.optInt("certstatus"));


                        JSONArray tags = defaultCarObj.optJSONArray("tags");
                        if (tags != null) {
                            ArrayList<TagBean> tagDatas = new ArrayList<>();
                            for (int i = 0; i < tags.length(); i++) {
                                // A non-object element makes this cast throw, which drops the
                                // default car.
                                JSONObject tagData = (JSONObject) tags.get(i);
                                TagBean tagBean = new TagBean();

                                tagBean.setCount(tagData.optInt("count"));
                                tagBean.setTagdes(tagData.optString("tagdes"));
                                tagBean.setTagtype(tagData.optInt("tagtype"));
                                tagBean.setTagurl(tagData.optString("tagurl"));

                                tagDatas.add(tagBean);
                            }
                            defaultCar.setTags(tagDatas);
                        }
                        result.setDefaultcar(defaultCar);
                    }
                }

            }

        } catch (Exception e) {
            // Exceptions are only printed; the caller still gets the partly filled entity.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取用户ID（没有登录返回0）
     */
    public static int getUserId() {
        // Returns 0 when not logged in; otherwise returns the id of the current user.
        if (UserHelper.isLogin())
            return UserHelper.getUser().getUserId();
        return 0;
    }

    /**
     * 获取用户userToken
     */
    public static String getUserToken() {
        // An empty string stands for "no user"; getDataList relies on this to leave out the auth
        // parameter.
        User u = UserHelper.getUser();
        return (u == null) ? "" : u.getUserToken();
    }
}
