/*
 * Loads the discovery page's fixed entry data, either from a local cache table or over the
 * network, and turns the JSON into a DiscoveryCommonEntity. getDataList stores two flags in
 * instance fields and builds query pairs from the client version and current location. It then
 * either hands the cached entity straight to the listener or starts a request through the
 * inherited getData. parseData converts raw response text with the static parseResult and, when
 * the addCache flag from the latest getDataList call is set, replaces the single cache row kept
 * under TAG. getCacheDb reads that row and substitutes an embedded default JSON document when the
 * row holds no text.
 */
package com.calbedor.main.discovery.servant;

import com.calbedor.main.discovery.bean.DiscoveryBusinessEntity;
import com.calbedor.main.discovery.bean.DiscoveryCommonEntity;
import com.calbedor.main.discovery.bean.DiscoveryFunctionEntity;
import com.calbedor.main.discovery.bean.DiscoveryPromotionEntity;
import com.calbedor.main.discovery.bean.DiscoveryRecommendEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.net.BaseServant;
import com.calbedor.mainlib.common.net.HttpCacheDb;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.URLFormatter;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 发现页固定功能入口数据
 **/
public class DiscoveryCommonServant extends BaseServant<DiscoveryCommonEntity> {
	/**
	 * TAG is both the log tag and the key of this servant's row in HttpCacheDb, so changing it
	 * means earlier cached rows are no longer found by search.
	 */
	public static final String TAG = "DiscoveryCommonServant";
	/**
	 * One cache-table instance per servant; getCacheDb reads from it and parseData writes to it.
	 */
	private HttpCacheDb httpCacheDb = HttpCacheDb.getInstance();
	/**
	 * Both flags are overwritten by every getDataList call, and parseData reads addCache later, so
	 * a second call made before the first response is parsed decides whether that response gets
	 * cached.
	 */
	private boolean readCache;
	private boolean addCache;

	/**
	 * When readCache is true, the listener is called at once with the cached entity (or the
	 * embedded default), marked FromCache, with null as the third argument, and no request is
	 * made. Otherwise the URL is requested through getData, and the listener gets whatever that
	 * call delivers.
	 */
	public void getDataList(ResponseListener<DiscoveryCommonEntity> listener,
			boolean readCache, boolean addCache) {
		// The flags are stored before the branch so that parseData, which is not called from here,
		// can still see addCache.
		this.readCache = readCache;
		this.addCache = addCache;

		// 参数初始化
		List<NameValuePair> mNameValuePairs = new LinkedList<NameValuePair>();
		// The first two pairs are fixed constants. The other three come from the client
		// configuration and the current location, so the request changes with the user's province
		// and city.
		mNameValuePairs.add(new BasicNameValuePair("a", "2"));
		mNameValuePairs.add(new BasicNameValuePair("pm", "2"));
		mNameValuePairs.add(new BasicNameValuePair("v",
				AHClientConfig.getInstance().getAhClientVersion()));
		mNameValuePairs.add(new BasicNameValuePair("pid", LocationHelper
				.getInstance().getCurrentProvinceId()));
		mNameValuePairs.add(new BasicNameValuePair("cid", LocationHelper
				.getInstance().getCurrentCityId()));
		// The request URL is built by URLFormatter from the versioned endpoint path and the pair
		// list, with the pairs in the order they were added.
		String mURL = URLFormatter
				.getLineListsReqURL(
						"http://mobilenc.app.calbedor.com.cn/discover_v5.6.0/mobile/functionlist",
						mNameValuePairs);
		// A cache read never falls back to the network. Even an empty cache row yields the
		// embedded default rather than a request.
		if (readCache) {
			listener.onReceiveData(getCacheDb(), EDataFrom.FromCache, null);
		} else {
			getData(mURL, listener);
		}
	}

	public int getMethod() {
		return 0;
	}

	/*
	 * 读取缓存数据
	 */
	public DiscoveryCommonEntity getCacheDb() {
		// The code treats the second slot of the returned array as the stored JSON text, and a
		// null slot as nothing cached under TAG.
		String[] arr = httpCacheDb.search(TAG);
		if (arr[1] == null) {
			// The embedded default has the same result structure that parseResult reads
			// (functionlist, businesslist, modulelist, imageads), so a cache read never parses
			// null text.
			arr[1] = "{\"returncode\":0,\"message\":\"ok\",\"result\":{\"functionlist\":[{\"id\":13,\"title\":\"汽车音频\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151831420159212.jpg\",\"url\":\"\",\"pvname\":\"电台来源-发现\",\"pvkey\":\"v470_radio_radio_playFrom\",\"type\":2},{\"id\":14,\"title\":\"活动/团购\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151831199052195.jpg\",\"url\":\"\",\"pvname\":\"降价-活动\",\"pvkey\":\"v400_sale\",\"type\":2},{\"id\":6,\"title\":\"车型对比\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151832212550562.jpg\",\"url\":\"\",\"pvname\":\"个人中心-车型对比\",\"pvkey\":\"v400_userCenter\",\"type\":2},{\"id\":8,\"title\":\"违章查询\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151832451378652.jpg\",\"url\":\"http://wz.m.calbedor.com.cn/?from=AutohomeApp&pvareaid=103171\",\"pvname\":\"个人中心-违章查询\",\"pvkey\":\"v400_userCenter\",\"type\":2},{\"id\":16,\"title\":\"爱车估值\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151833054238527.jpg\",\"url\":\"http://m.che168.com/pinggu/?buymark=oaha10027&sellmark=oaha10026&appversionbuy=2.08V&appversionsell=2.04V&hideheadfoot=1&hidead=1&pvareaid=101375\",\"pvname\":\"发现-爱车估值\",\"pvkey\":\"v470_discovery\",\"type\":2},{\"id\":7,\"title\":\"购车计算\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151834138242781.jpg\",\"url\":\"\",\"pvname\":\"购车计算器来源-个人中心\",\"pvkey\":\"v405_calculator_source\",\"type\":2},{\"id\":12,\"title\":\"电动车之家\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151834333439510.jpg\",\"url\":\"http://diandong.m.calbedor.com.cn/#pvareaid=103843\",\"pvname\":\"个人中心-电动车之家\",\"pvkey\":\"v400_userCenter\",\"type\":2}],\"businesslist\":[{\"id\":1,\"title\":\"车商城\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151835249349443.jpg\",\"url\":\"http://m.mall.calbedor.com.cn/#pvareaid=103544\",\"pvname\":\"发现-车商城5.2\",\"pvkey\":\"v470_discovery\",\"type\":2},{\"id\":2,\"title\":\"分期购车\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151839222265690.jpg\",\"url\":\"http://m.mall.calbedor.com.cn/finance/list/3-0-0-0-0-0-0-0-0-1.html?isapp=1#pvareaid=106577\",\"pvname\":\"发现-分期购车5.2\",\"pvkey\":\"v470_discovery\",\"type\":2},{\"id\":3,\"title\":\"汽车保险\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201512151841476317571.jpg\",\"url\":\"http://comm.app.api.calbedor.com.cn/aspx/thirdlogin.aspx?keytype=1\",\"pvname\":\"发现-汽车保险5.2\",\"pvkey\":\"v470_discovery\",\"type\":2},{\"id\":4,\"title\":\"养车特惠\",\"iconurl\":\"http://x.autoimg.cn/app/image/banner/201601281002506016235.jpg\",\"url\":\"http://yc.m.calbedor.com.cn/index.do?&pvareaid=2008199\",\"pvname\":\"发现-养车特惠5.2\",\"pvkey\":\"v470_discovery\",\"type\":2},{\"id\":226,\"title\":\"二手车之家\",\"iconurl\":\"http://app2.autoimg.cn/appdfs/g21/M0B/88/7E/autohomecar__wKgFWlbQFA2AHalCAAA6QPpI0p4302.png\",\"url\":\"http://m.che168.com/beijing/list/?sourcename=main&pvareaid=101964\",\"pvname\":\"\",\"pvkey\":\"\",\"type\":2},{\"id\":227,\"title\":\"家家检测\",\"iconurl\":\"http://app2.autoimg.cn/appdfs/g20/M02/88/08/autohomecar__wKjBw1bQGVuAHwHRAACe5fBo794110.jpg\",\"url\":\"http://m.che168.com/detectioncar/index/#pvareaid=102240\",\"pvname\":\"\",\"pvkey\":\"\",\"type\":2}],\"modulelist\":[{\"title\":\"主打推荐\",\"list\":[{\"id\":88013,\"productid\":60001288,\"title\":\"上汽大众-桑塔纳·尚纳（新桑塔纳）\",\"shorttitle\":\"【礼包】购车成功，享价值500元油卡或者等值礼包（最终权益以用户意愿为准）\",\"logo\":\"http://car0.autoimg.cn/upload/2014/10/22/tp_20141022134251149-111.jpg\",\"price\":\"99元\",\"fctprice\":\"500元\",\"adinfo\":\"【礼包】购车成功，享价值500元油卡或者等值礼包（最终权益以用户意愿为准）\",\"murl\":\"http://mall.m.calbedor.com.cn/item/app/item-60001288-0.html#pvareaid=2018163\",\"functionid\":828},{\"id\":74216,\"productid\":60000726,\"title\":\"雪佛兰 全新科帕奇\",\"shorttitle\":\"【礼包】购车可享3000元原厂旅行套装\",\"logo\":\"http://car0.autoimg.cn/upload/2014/11/6/tp_20141106151256850-110.jpg\",\"price\":\"99元\",\"fctprice\":\"3000元\",\"adinfo\":\"【礼包】购车可享3000元原厂旅行套装\",\"murl\":\"http://mall.m.calbedor.com.cn/item/app/item-60000726-0.html#pvareaid=2018163\",\"functionid\":828},{\"id\":88010,\"productid\":60001287,\"title\":\"上汽大众-途安\",\"shorttitle\":\"【礼包】购车成功，享价值1000元油卡或者等值礼包（最终权益以用户意愿为准）\",\"logo\":\"http://car0.autoimg.cn/upload/2014/10/22/tp_20141022134641631-110.jpg\",\"price\":\"99元\",\"fctprice\":\"1000元\",\"adinfo\":\"【礼包】购车成功，享价值1000元油卡或者等值礼包（最终权益以用户意愿为准）\",\"murl\":\"http://mall.m.calbedor.com.cn/item/app/item-60001287-0.html#pvareaid=2018163\",\"functionid\":828},{\"id\":88140,\"productid\":60001293,\"title\":\"上汽大众-朗行\",\"shorttitle\":\"【礼包】购车成功，享价值1000元油卡或者等值礼包（最终权益以用户意愿为准）\",\"logo\":\"http://car0.autoimg.cn/upload/2014/10/22/tp_20141022134413695-111.jpg\",\"price\":\"99元\",\"fctprice\":\"1000元\",\"adinfo\":\"【礼包】购车成功，享价值1000元油卡或者等值礼包（最终权益以用户意愿为准）\",\"murl\":\"http://mall.m.calbedor.com.cn/item/app/item-60001293-0.html#pvareaid=2018163\",\"functionid\":828}],\"spread\":{\"bannerimg\":\"\",\"detailurl\":\"\",\"spreadid\":0}},{\"title\":\"超值精选\",\"list\":[{\"id\":72549,\"productid\":0,\"title\":\"哈弗 哈弗H6 2015款 升级版 1.5T 手动两驱精英型\",\"shorttitle\":\"哈弗H6 2015款 升级版 1.5T 手动两驱精英型\",\"logo\":\"http://car0.autoimg.cn/car/upload/2015/6/24/tp_20150624155504071-1112.jpg\",\"price\":\"10.68万\",\"fctprice\":\"10.98万\",\"adinfo\":\"分期购：首付仅需2.2万，尊享超低利率\",\"murl\":\"http://m.mall.calbedor.com.cn/detail/72549-110100-0.html?isapp=1#pvareaid=2018163\",\"functionid\":707},{\"id\":49582,\"productid\":0,\"title\":\"别克 昂科威 2016款 28T 四驱全能运动旗舰型\",\"shorttitle\":\"昂科威 2016款 28T 四驱全能运动旗舰型\",\"logo\":\"http://car0.autoimg.cn/car/upload/2015/6/24/tp_20150624144950045-1110.jpg\",\"price\":\"34.99万\",\"fctprice\":\"34.99万\",\"adinfo\":\"分期购：尊享超低利率\",\"murl\":\"http://m.mall.calbedor.com.cn/detail/49582-110100-0.html?isapp=1#pvareaid=2018163\",\"functionid\":707},{\"id\":74216,\"productid\":60000726,\"title\":\"雪佛兰 全新科帕奇\",\"shorttitle\":\"【礼包】购车可享3000元原厂旅行套装\",\"logo\":\"http://car0.autoimg.cn/upload/2014/11/6/tp_20141106151256850-110.jpg\",\"price\":\"99元\",\"fctprice\":\"3000元\",\"adinfo\":\"【礼包】购车可享3000元原厂旅行套装\",\"murl\":\"http://mall.m.calbedor.com.cn/item/app/item-60000726-0.html#pvareaid=2018163\",\"functionid\":707},{\"id\":62955,\"productid\":10005533,\"title\":\"奔驰 奔驰C级 2015款 改款 C 200 L 运动型\",\"shorttitle\":\"奔驰C级/2015款 改款 C 200 L 运动型\",\"logo\":\"http://car0.autoimg.cn/car/upload/2015/6/24/tp_20150624112054467-1110.jpg\",\"price\":\"31.38万\",\"fctprice\":\"35.38万\",\"adinfo\":\"劲爆价，北京客户抓紧抢购吧！\",\"murl\":\"http://m.mall.calbedor.com.cn/detail/62955-110100-0.html?isapp=1#pvareaid=2018163\",\"functionid\":707}],\"spread\":{\"bannerimg\":\"\",\"detailurl\":\"\",\"spreadid\":0}}],\"imageads\":[{\"id\":4269,\"url\":\"http://yc.m.calbedor.com.cn/service.do?serviceType=70&productId=2423&pvareaid=2091430\",\"imgurl\":\"http://app2.autoimg.cn/appdfs/g19/M13/9B/D9/autohomecar__wKgFU1bVfQaARl-QAAB7nkfmFPk042.jpg\",\"type\":2,\"urlscheme\":\"\"},{\"id\":4094,\"url\":\"http://yc.m.calbedor.com.cn/specialtemplate.do?id=482&pvareaid=2091397\",\"imgurl\":\"http://app2.autoimg.cn/appdfs/g21/M05/9B/53/autohomecar__wKgFWlbVfYeAAT6BAACDxifDCr4038.jpg\",\"type\":2,\"urlscheme\":\"\"},{\"id\":2608,\"url\":\"http://m.wz.qichecdn.com/JiaYou/oilv1.aspx?platformid=gsucTDsWOxw\",\"imgurl\":\"http://app2.autoimg.cn/appdfs/g20/M05/95/13/autohomecar__wKgFVFbTvCOAQTTAAAB7gRd5H0s401.jpg\",\"type\":2,\"urlscheme\":\"\"}]}}";
		}
		// Cached text goes through the same static parser as network data, so a corrupt cached
		// string gives an empty or partly filled entity instead of an exception.
		return parseResult(arr[1]);
	}

	/*
	 * 解析数据，需要时写入缓存
	 */
	@Override
	public DiscoveryCommonEntity parseData(String data) throws Exception {
		// Logs the whole raw response at debug level before parsing.
		LogUtil.d(TAG, " " + TAG + "--" + data);
		// parseResult catches exceptions itself, so the cache write below still runs when the text
		// was not valid JSON.
		DiscoveryCommonEntity entity = parseResult(data);
		if (addCache) {
			// Deleting before adding keeps one row per TAG. The third value is the write time in
			// epoch milliseconds, stored as a decimal string.
			httpCacheDb.delete(TAG);
			httpCacheDb.add(TAG, data,
					System.currentTimeMillis() + "");
		}
		return entity;
	}

	/**
	 * Builds a fresh entity and fills each list only when its key is present under result. A
	 * missing key leaves that list at the entity's default, and a document without result returns
	 * an entity with no list set. It is static so that the cache and network paths share one
	 * parser.
	 */
	public static DiscoveryCommonEntity parseResult(String data) {
		DiscoveryCommonEntity entity = new DiscoveryCommonEntity();
		try {
			JSONObject json = new JSONObject(data);
			if (json.has("result")) {
				// optJSONObject gives null when result is not an object. The has call below then
				// throws, the exception is caught at the end, and the entity comes back empty.
				JSONObject rs = json.optJSONObject("result");
				if (rs.has("functionlist")) {
					// Each array goes to its own entity type's parseJsonArray. The setter names do
					// not match the JSON keys: modulelist fills the recommend list and imageads
					// fills the promotion list, so follow this mapping rather than the names.
					entity.setToobarList(DiscoveryFunctionEntity
							.parseJsonArray(rs.optJSONArray("functionlist")));// 功能入口icon
				}
				if (rs.has("businesslist")) {
					entity.setBusinessList(DiscoveryBusinessEntity
							.parseJsonArray(rs.optJSONArray("businesslist")));// 业务入口icon

				}
				if (rs.has("modulelist")) {
					entity.setRecommedList(DiscoveryRecommendEntity
							.parseJsonArray(rs.optJSONArray("modulelist")));// 推荐列表

				}
				
				if(rs.has("imageads")){
					entity.setPromtationList(DiscoveryPromotionEntity.parseJsonArray(rs.optJSONArray("imageads")));
				}
			}
		} catch (Exception e) {
			// Parse failures are only printed. Lists set before the failure stay on the returned
			// entity; for example, a bad modulelist still leaves functionlist and businesslist
			// filled.
			e.printStackTrace();
		}
		// The caller always gets a non-null entity and has to check its lists for content rather
		// than relying on an exception.
		return entity;
	}

}
