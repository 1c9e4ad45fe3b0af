/*
 * Shows a scrolling discovery feed of cards and goods items, with a focus-banner card whose images
 * are merged with advert entries and a pull-to-refresh header image that can open a link. onCreate
 * reads recent browsing history, loads cached page 1, then calls onRefresh, which starts the
 * advert, card-list and header-banner requests in parallel. Each response writes into the shared
 * mDataList, which feeds both the item adapter and the banner wrapper adapter. FocusDataMerger
 * keeps the latest focus list and advert list and splices adverts in only when both are freshly
 * loaded, in whichever order they arrive. A scroll listener estimates scroll distance to toggle
 * the refresh background and quick-top button and to report banner impressions.
 */
package com.calbedor.main.discovery.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calbedor.advertlib.business.pv.ADPVOnListFocusPager;
import com.calbedor.advertlib.business.request.DiscoveryBannerAdvertServant;
import com.calbedor.advertlib.business.request.bean.DiscoveryBannerAdvertEntity;
import com.calbedor.advertlib.common.pv.ADPVPushManager;
import com.calbedor.advertlib.common.util.AdvertDevice;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.alert.AHCustomSnackbar;
import com.calbedor.commonlib.view.alert.AHToastUtil;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.BannerViewWrapperAdapter;
import com.calbedor.main.discovery.adapter.DiscoveryListItemNewAdapter;
import com.calbedor.main.discovery.bean.BannerEffectFontEntity;
import com.calbedor.main.discovery.bean.BannerEntity;
import com.calbedor.main.discovery.bean.BannerListEntity;
import com.calbedor.main.discovery.bean.CarSpec;
import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.servant.DiscoveryBannerEffectFontServant;
import com.calbedor.main.discovery.servant.DiscoveryCardListServant;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.main.discovery.util.RedDotCache;
import com.calbedor.main.discovery.util.SchemaInvokeUtil;
import com.calbedor.main.discovery.view.refreshableview.AHRefreshableXListView;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.business.view.branddrawer.bean.FavoritesDBEntity;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.helper.RadioHelper;
import com.calbedor.mainlib.common.helper.RadioStateChangeListener;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.util.TimeStampHelper;
import com.calbedor.mainlib.common.view.headerimage.AHHeaderImageListView;
import com.calbedor.mainlib.core.BaseFragmentActivity;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.ums.common.TimeUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DiscoveryActivityNew extends BaseFragmentActivity implements RadioStateChangeListener, RefreshableView.OnRefreshListener, View.OnClickListener{

    private Context mContext = this;
    /**
     * Mixed list of card entities and goods items shared by both adapters; cleared when a page-1
     * response arrives and appended to by later pages.
     */
    private ArrayList<Object> mDataList = new ArrayList<>();
    private View refreshBgView;
    private AHRefreshableXListView mAHList;
    private TextView mSearchView;
    private TextView mTitleView;
    private DiscoveryListItemNewAdapter mDiscoveryListItemNewAdapter = null;
    private BannerViewWrapperAdapter mBannerWrapperAdapter;
    private RelativeLayout mDiscoveryTitleBarLayout;
    /**
     * Mirrors the radio playing state; set from RadioHelper in onCreate and on every radio state
     * callback.
     */
    public static boolean isFMPlaying = false;
    /**
     * Header image URL from the latest banner response; it is applied to the list header either
     * directly on the first response or later from onNext.
     */
    private String onRefreshTopBackgroundImgUrl = "";
    /**
     * Link opened when the header image is pulled; it lags newLink until onNext promotes it, so it
     * stays paired with the image on screen.
     */
    private String onRefreshTopBackgroundLink = "";
    /**
     * Link from the latest banner response, not yet shown with its image.
     */
    private String newLink = "";
    private static int refreshPostDelay = 300;
    /**
     * While false, the next banner response with an image sets the header at once; after that, new
     * images are applied only through onNext.
     */
    private Boolean isRefreshUrlInited = false;
    private final int GOODS_CONTROL_SIZE = 2;
    /**
     * Next goods page for load-more; onRefresh resets it to 1 and each non-cache success adds one.
     * Example: refresh loads page 1 and the index becomes 2, so the next onLoadMore requests page
     * 2 and leaves it at 3.
     */
    private int mGoodsPageIndex = 1;
    private final int GOODS_PAGE_SIZE = 20;
    /**
     * Comma-separated ids of at most three recently browsed specs, sent with every card-list
     * request.
     */
    private StringBuilder mHistorySpecList = new StringBuilder();
    /**
     * Marks the refresh started from onCreate, so it posts no refresh-click event and skips
     * endCurrentDataBeginPv; cleared after any successful card response.
     */
    private boolean isAutoRefreshGoods = false;
    private DiscoveryBannerEffectFontServant mBannerServant = null;
    private DiscoveryCardListServant mDiscoveryCardListServant = null;
    /**
     * Records banner impressions per frame; the same instance is handed to FocusDataMerger, so
     * merges and list code update one pager.
     */
    private ADPVOnListFocusPager mADPVOnFocusPager = new ADPVOnListFocusPager(DiscoveryActivityNew.class, "发现");
    /**
     * PV type from the latest card response, sent as the typeid parameter by initPvParam.
     */
    private int mIsSmartRecommendPvType = 0;
    /**
     * Stops overlapping refreshes; set when requests are sent and cleared on success, failure or a
     * thrown exception. While set, scrolling past half a screen does not hide the refresh
     * background.
     */
    private boolean isRefreshing = false;
    private FocusDataMerger mFocusDataMerger;
    /**
     * Snapshot of the eight stored bubble strings keyed by the constants below; filled at the end
     * of onCreate and emptied and nulled in onDestroy.
     */
    private HashMap<String,String> discoverySpCacheData = new HashMap();
    private boolean isOnResume;
    /**
     * Message 100 shows the network error snackbar for 3000 ms anchored to the title bar; callers
     * post it through a 10 ms delayed runnable.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                // network error
                case 100:
                    AHCustomSnackbar.createTextTip(DiscoveryActivityNew.this, getString(R.string.network_error_info), mDiscoveryTitleBarLayout, 3000);
                    break;
            }
        }
    };
    public static final int RESULT_OK = 0;
    /**
     * Type codes accepted by getDiscoveryBubbleTimeStamp and getDiscoveryBubbleClicked to choose
     * which stored string to search.
     */
    public static final int DISCOVERY_CARSERVER_REDDOT_TYPE = 1;
    public static final int DISCOVERY_CARSERVER_NEW_TYPE = 2;
    public static final int DISCOVERY_CARSERVER_HOT_TYPE = 3;
    public static final int DISCOVERY_BUSINESS_REDDOT_TYPE = 4;

    /**
     * Keys of discoverySpCacheData; each pairs with one SpHelper getter in
     * fetchDiscoverySpCacheData.
     */
    public static final String DISCOVERY_CARSERVER_NEW_TIMESTAMP = "discovery_carserver_new_timestamp";
    public static final String DISCOVERY_CARSERVER_HOT_TIMESTAMP = "discovery_carserver_hot_timestamp";

    public static final String DISCOVERY_CARSERVER_NEW_CLICKED = "discovery_carserver_new_clicked";
    public static final String DISCOVERY_CARSERVER_HOT_CLICKED = "discovery_carserver_hot_clicked";

    public static final String DISCOVERY_CARSERVER_REDDOT_TIMESTAMP = "discovery_carserver_reddot_timestamp";
    public static final String DISCOVERY_BUSINESS_REDDOT_TIMESTAMP = "discovery_business_reddot_timestamp";

    public static final String DISCOVERY_CARSERVER_REDDOT_CLICKED = "discovery_carserver_reddot_clicked";
    public static final String DISCOVERY_BUSINESS_REDDOT_CLICKED = "discovery_business_reddot_clicked";

    /**
     * Top-level JSON keys expected in the history response parsed by getHistoryData.
     */
    public static final String RESULT_CODE = "returncode";
    public static final String RESULT = "result";

    /**
     * Screen height, the unit for the scroll thresholds in ListScrollListener.
     */
    private int mScreenHeight = 0;

    /**
     * Built from saved bubble data and shared with the item adapter; written back via toString in
     * both onPause and onDestroy.
     */
    public RedDotCache mRedDotCache;

    private RelativeLayout.LayoutParams refreshBgViewPrams;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.discovery_main_new);
        this.getWindow().setBackgroundDrawable(null);
        // The merger must exist before loadCacheData, because the cached card response already
        // passes its banner list through it.
        mFocusDataMerger = new FocusDataMerger(mADPVOnFocusPager);
        // Created before initView because the item adapter takes this cache in its constructor.
        mRedDotCache = new RedDotCache(SpHelper.getBubbleData());
        // The current state is read first, then later changes arrive through onRadioStateChange.
        isFMPlaying = RadioHelper.isPlaying();
        RadioHelper.registRadioStateChangeListener(this);
        initView();
        // The browsed specs are read before the first card request, which sends them as hid.
        initSpecHistory();
        // Cached page 1 is requested before the network refresh; the cache response does not
        // advance mGoodsPageIndex.
        this.loadCacheData();
        // Set just before onRefresh so this automatic refresh is not counted as a user pull.
        isAutoRefreshGoods = true;
        onRefresh();
        initPvParam();
        UMengHelper.addUMengCount("discovery_page_pv","discovery_page_pv");
        onSkinChangedFragmentActivity();
        fetchDiscoverySpCacheData();
    }


    /**
     * Copies the eight stored strings into discoverySpCacheData; the two bubble lookups below read
     * only this map.
     */
    public void fetchDiscoverySpCacheData(){
        discoverySpCacheData.put(DISCOVERY_CARSERVER_NEW_TIMESTAMP,SpHelper.getDiscoveryCarServerNewDot());
        discoverySpCacheData.put(DISCOVERY_CARSERVER_HOT_TIMESTAMP,SpHelper.getDiscoveryCarServerHotDot());
        discoverySpCacheData.put(DISCOVERY_CARSERVER_NEW_CLICKED,SpHelper.getDiscoveryCarServerNewDotClicked());
        discoverySpCacheData.put(DISCOVERY_CARSERVER_HOT_CLICKED,SpHelper.getDiscoveryCarServerHotDotClicked());
        discoverySpCacheData.put(DISCOVERY_CARSERVER_REDDOT_TIMESTAMP,SpHelper.getDiscoveryCarServerRedDot());
        discoverySpCacheData.put(DISCOVERY_CARSERVER_REDDOT_CLICKED,SpHelper.getDiscoveryCarServerRedDotClicked());
        discoverySpCacheData.put(DISCOVERY_BUSINESS_REDDOT_TIMESTAMP,SpHelper.getDiscoveryBusinessRedDot());
        discoverySpCacheData.put(DISCOVERY_BUSINESS_REDDOT_CLICKED,SpHelper.getDiscoveryBusinessRedDotClicked());
    }

    /**
     * Returns the value stored for serialid in the string selected by type. An unknown type leaves
     * strData empty and gives "". The contains check is only a coarse filter; the startsWith test
     * needs an exact id. Example: serialid 3 against "34_1600" passes contains but fails
     * startsWith("3_"), so "" is returned.
     */
    public String getDiscoveryBubbleTimeStamp(int type, int serialid){
        String retVal = "";
        String strData = "";
        switch (type){
            case DISCOVERY_CARSERVER_REDDOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_REDDOT_TIMESTAMP);
                break;
            case DISCOVERY_CARSERVER_NEW_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_NEW_TIMESTAMP);
                break;
            case DISCOVERY_CARSERVER_HOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_HOT_TIMESTAMP);
                break;
            case DISCOVERY_BUSINESS_REDDOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_BUSINESS_REDDOT_TIMESTAMP);
                break;
        }
        // Stored values are ";"-separated entries of the form "<serialid>_<value>". For example,
        // "12_1500;34_1600" gives "1600" for serialid 34.
        if (strData.contains(String.valueOf(serialid))){
            String[] datas = strData.split(";");
            for(int i=0;i<datas.length;i++) {
                if (datas[i].startsWith(serialid + "_")) {
                    // Takes the text between the first and second underscore of the matching
                    // entry.
                    retVal = datas[i].split("_")[1];
                    break;
                }
            }
        }
        return retVal;
    }

    /**
     * Same lookup as getDiscoveryBubbleTimeStamp, but the value is read as an integer flag.
     * Example: "34_1" gives true for serialid 34, "34_0" gives false, and a missing entry or
     * unknown type gives false.
     */
    public boolean getDiscoveryBubbleClicked(int type, int serialid){
        boolean retVal = false;
        String strData = "";
        switch (type){
            case DISCOVERY_CARSERVER_REDDOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_REDDOT_CLICKED);
                break;
            case DISCOVERY_CARSERVER_NEW_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_NEW_CLICKED);
                break;
            case DISCOVERY_CARSERVER_HOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_CARSERVER_HOT_CLICKED);
                break;
            case DISCOVERY_BUSINESS_REDDOT_TYPE:
                strData = discoverySpCacheData.get(DISCOVERY_BUSINESS_REDDOT_CLICKED);
                break;
        }
        if (strData.contains(String.valueOf(serialid))){
            String[] datas = strData.split(";");
            for(int i=0;i<datas.length;i++) {
                if (datas[i].startsWith(serialid + "_")) {
                    String clickedStr = datas[i].split("_")[1];
                    retVal = Integer.parseInt(clickedStr) != 0;
                    break;
                }
            }
        }
        return retVal;
    }


    /**
     * Page 1 with isReadCache true and isAddCache false, so cached data is shown and the page
     * index stays put.
     */
    private void loadCacheData(){
        requestCardListData(1,true,false);
    }

    protected int getRootViewBackgroundColor(){
        return this.getResources().getColor(R.color.color_black_transparent);
    }

    /**
     * Binds views and listeners; the list shows the wrapper adapter, which wraps the item adapter,
     * and both later receive the same mDataList.
     */
    private void initView(){
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        refreshBgView = (View)findViewById(R.id.refreshBgView);
        mDiscoveryTitleBarLayout = (RelativeLayout) findViewById(R.id.discovery_title_bar_new);
        mAHList = (AHRefreshableXListView)findViewById(R.id.discovery_ah_list_new);
        mSearchView = (TextView)findViewById(R.id.common_right_icon_new);
        mSearchView.setOnClickListener(this);
        mTitleView = (TextView) findViewById(R.id.common_title_new);
        if (AHClientConfig.getInstance().isDebug()) {
            mTitleView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Debug builds only: a long press flips the operator card state between 0 and
                    // 1, since (1 + 1) % 2 = 0 and (0 + 1) % 2 = 1; the toast shows the value read
                    // back after writing.
                    int operatorCardState = (SpHelper.getOperatorCardState() + 1) % 2;
                    SpHelper.setPluginOperatorCardState(operatorCardState);
                    AHToastUtil.makeText(mContext, Toast.LENGTH_SHORT, "state=" + SpHelper.getOperatorCardState()).show();
                    return true;
                }
            });
        }
        mDiscoveryCardListServant = new DiscoveryCardListServant();
        mBannerServant = new DiscoveryBannerEffectFontServant();
        mDiscoveryListItemNewAdapter = new DiscoveryListItemNewAdapter(this,mRedDotCache);
        mBannerWrapperAdapter = new BannerViewWrapperAdapter(mDiscoveryListItemNewAdapter, this);
        mAHList.setAdapter(mBannerWrapperAdapter);
        mAHList.setOnRefreshListener(this);
        mAHList.setOnScrollListener(new ListScrollListener());
        // Called by the header image view with its current image URL. It may open the current
        // link, then swaps in the newest image URL and finally promotes newLink, so the link
        // always follows its image.
        mAHList.setOnHeaderImageListener(new AHHeaderImageListView.OnHeaderImageListener() {
            @Override
            public void onNext(String mCurrentUrl) {
                if(!TextUtils.isEmpty(onRefreshTopBackgroundLink)) {
                    // The browser opens only when isShowToday is false for this image and link and
                    // the link is not the placeholder URL.
                    if (!isShowToday(mCurrentUrl, onRefreshTopBackgroundLink) && !(onRefreshTopBackgroundLink.equals("http://blank.example"))) {
                        //上报红包雨点击pv
                        CommBrowserActivity.invoke(DiscoveryActivityNew.this, onRefreshTopBackgroundLink);
                        analyticsShowPvParamsRedPacketRain();
                        // Recording the jump makes isShowToday true for this image and link for
                        // the rest of the day.
                        updateShowedTime(mCurrentUrl,onRefreshTopBackgroundLink);
                    }
                }
                //加载完成后，切换新图片
                if(null!=mCurrentUrl&& !mCurrentUrl.equals(onRefreshTopBackgroundImgUrl)) {
                    mAHList.setHeaderImageUrl(onRefreshTopBackgroundImgUrl);
                }
                // Done after the image swap so the next onNext opens the link belonging to the new
                // image.
                if(!newLink.equals(onRefreshTopBackgroundLink)){
                    onRefreshTopBackgroundLink = newLink;
                }
            }
        });
        mDiscoveryQuickTop = (ImageView) findViewById(R.id.discovery_quick_top_new);
        mDiscoveryQuickTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row; the zero-distance smooth scroll stops a fling still in
                // progress, which could otherwise move the list again.
                mAHList.setSelection(0);
                ((ListView)mAHList.getListView()).smoothScrollBy(0, 0);
            }
        });
        SpHelper.saveDiscoveryTab("", false, true);
        mContext.sendBroadcast(new Intent("com.miravex.autohome.ACTION_HIDE_SALE_HOTPOINT_PROMPT"));
    }


    /**
     * Stores image URL plus link as the identity, a shown flag and a day key; the key is the first
     * eight characters of the session time, the same slice isShowToday compares. Nothing is stored
     * when the URL is null or empty.
     */
    private void updateShowedTime(String mCurrentUrl,String link){
        String currentDateNum =  TimeUtil.getSessionFormatTime().substring(0,8);
        if(null!=mCurrentUrl&&!TextUtils.isEmpty(mCurrentUrl)) {
            SpHelper.saveDiscoveryOnRefreshOperationData(mCurrentUrl+link, true,currentDateNum);
        }
    }

    /**
     * 当日已经展示过，则不显示。当日未展示过，则显示
     */
    private boolean isShowToday(String imgurl,String link){
        String currentDateNum =  TimeUtil.getSessionFormatTime().substring(0,8);
        // && binds tighter than ||, so this is true when no header image URL is loaded, or when
        // the stored day, identity and shown flag all match. Example: stored day equals today,
        // identity equals imgurl+link and the flag is true, so the result is true and onNext skips
        // the jump.
        return TextUtils.isEmpty(onRefreshTopBackgroundImgUrl)||currentDateNum.equals(SpHelper.getDiscoveryOnRefreshOperationLastJumpTime())&&
                (imgurl+link).equals(SpHelper.getDiscoveryOnRefreshOperationImgUrlIdentity())&& SpHelper.getDiscoveryOnRefreshOperationIsShowedToday();
    }

    /**
     * True while a card request is in flight; onLoadMore returns early while it is set.
     */
    private boolean isLoadingGoodServant = false;
    /**
     * Whether the server reported more goods pages; it drives the load-more footer and lets
     * onLoadMore proceed.
     */
    private boolean isGoodsloadmore = true;
    /**
     * Requests one card-list page with the history ids. isReadCache asks for cached data, and
     * isAddCache is passed through to the servant. A page-1 success rebuilds mDataList, and later
     * pages append goods to it.
     */
    private void requestCardListData(final int pageindex,final boolean isReadCache,final boolean isAddCache){
        TimeStampHelper.updateTimeStamp();
        isLoadingGoodServant = true;
        mDiscoveryCardListServant.getDataList(pageindex, GOODS_PAGE_SIZE,mHistorySpecList.toString(), new ResponseListener<DiscoveryCardListDataEntity>(){
            @Override
            public void onReceiveData(DiscoveryCardListDataEntity result, EDataFrom dataFrom, Object isLoadMore) {
                // The has-more flag arrives as the response tag; a null or non-Boolean tag keeps
                // the previous value.
                if(isLoadMore!=null){
                    if (isLoadMore instanceof Boolean){
                        isGoodsloadmore = (Boolean)isLoadMore;
                    }
                }
                isLoadingGoodServant = false;
                if (result != null) {
                    SpHelper.saveDiscoveryTab(result.getSystimestamp(), false, true);
                    // the first page data, clear the datalist
                    if(pageindex == 1){
                        mDataList.clear();
                    }
                    // The PV type is refreshed from each response, and the params are rebuilt so
                    // typeid carries it.
                    mIsSmartRecommendPvType = result.getIssmartrecommendpvtype();
                    initPvParam();
                    if(result.getCardList()!=null&&result.getCardList().size()>0){
                        for(int i=0;i<result.getCardList().size();i++){
                            Object cardEntity = result.getCardList().get(i);
                            mDataList.add(cardEntity);
                            // The banner card's list goes through the merger. A cached list is
                            // marked not new, so adverts are not spliced into it. getMergedList
                            // returns the merger's single internal list, and setBannerDataWithAD
                            // puts it into the first banner card of mDataList.
                            if(cardEntity instanceof BannerListEntity) {
                                List<BannerEntity> bannerList =((BannerListEntity)cardEntity).getBannerList();
                                /**
                                 *  第一页第一次进来显示的是缓存的广告数据，对广告数据判断，然后置新的焦点图数据进入mFocusDataMerger
                                 *  下次回调时，数据进入时，数据完全重置
                                 */
                                mFocusDataMerger.setFocusList(isReadCache,bannerList);
                                mFocusDataMerger.merge();
                                mADPVOnFocusPager.setTotalFrame(mFocusDataMerger.getMergedList().size());
                                mDataList = setBannerDataWithAD(mDataList,mFocusDataMerger.getMergedList());
                            }
                        }
                    }
                    // Goods follow the cards in the same list, so the adapters see cards first and
                    // goods after them.
                    if(result.getGoodsList()!=null&&result.getGoodsList().size()>0){
                        for(int i=0;i<result.getGoodsList().size();i++){
                            mDataList.add(result.getGoodsList().get(i));
                        }
                    }
                    // Both adapters get the same list object; only the item adapter is notified
                    // here.
                    mDiscoveryListItemNewAdapter.setList(mDataList);
                    mBannerWrapperAdapter.setData(mDataList);
                    mDiscoveryListItemNewAdapter.notifyDataSetChanged();
                    mADPVOnFocusPager.endCurrentPV();
                    // Only network loads advance the page, so the cached page 1 does not shift the
                    // next load-more page.
                    if(!isReadCache){
                        mGoodsPageIndex++;
                    }
                    // Footer visibility and load-more both follow the has-more flag from this
                    // response.
                    if(isGoodsloadmore){
                        mAHList.setLoadMoreEnabled(true);
                        mAHList.showFooter(true);
                    }else{
                        mAHList.setLoadMoreEnabled(false);
                        mAHList.showFooter(false);
                    }
                    mAHList.onRefreshComplete();
                    isRefreshing = false;
                    // Data PV is sent only for network loads not started from onCreate, which
                    // covers user pulls and load-more pages.
                    if(!isReadCache&&!isAutoRefreshGoods) {
                        endCurrentDataBeginPv(mBaseParams);
                    }
                    isAutoRefreshGoods = false;
                }
            }
            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                mAHList.onRefreshComplete();
                isRefreshing = false;
                isLoadingGoodServant = false;
                // Once at least one network page has loaded, the load-more spinner is finished and
                // the network error snackbar is shown.
                if (mGoodsPageIndex > 1) {
                    mAHList.onLoadMoreComplete();
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(100);
                        }
                    },10);
                }
                // After a failed network page 1, a null focus list keeps the previous list and
                // flag, so the banner card is rebuilt from what the merger already holds.
                if(pageindex == 1&&!isReadCache){
                    mFocusDataMerger.setFocusList(isReadCache,null);
                    mFocusDataMerger.merge();
                    mADPVOnFocusPager.setTotalFrame(mFocusDataMerger.getMergedList().size());
                    mDataList = setBannerDataWithAD(mDataList,mFocusDataMerger.getMergedList());
                    mDiscoveryListItemNewAdapter.setList(mDataList);
                    mBannerWrapperAdapter.setData(mDataList);
                    mDiscoveryListItemNewAdapter.notifyDataSetChanged();
                    mADPVOnFocusPager.endCurrentPV();
                }
            }
        },isReadCache,isAddCache);
    }

    /**
     * banner effect font request
     */
    private void requestBannerEffectTextData(){
        // Uses only the first banner entry. A null URL keeps the old newLink. The first image
        // after a reset is set on the header directly; later images wait for onNext. A null image
        // URL clears the header. An empty list resets all three fields, so the next non-empty
        // response sets the header again.
        mBannerServant.getBannerList(new ResponseListener<BannerEffectFontEntity>() {
            @Override
            public void onReceiveData(BannerEffectFontEntity result, EDataFrom dataFrom,Object tag) {
                ArrayList<BannerEntity> tmp = result.getBannerList();
                if(tmp!=null && tmp.size()>0){
                    if(tmp.get(0).getUrl()!=null){
                        newLink = tmp.get(0).getUrl();
                    }
                    if (tmp.get(0).getBannerImgUrl() != null) {
                        onRefreshTopBackgroundImgUrl = tmp.get(0).getBannerImgUrl();
                        if(!isRefreshUrlInited){
                            mAHList.setHeaderImageUrl(onRefreshTopBackgroundImgUrl);
                            onRefreshTopBackgroundLink = newLink;
                            isRefreshUrlInited=true;
                        }
                    }else{
                        mAHList.setHeaderImageUrl("");
                    }
                }else{
                    isRefreshUrlInited=false;
                    newLink = "";
                    onRefreshTopBackgroundImgUrl ="";
                }
            }
            @Override
            public void onFailure(AHError error, Object tag) {
                super.onFailure(error, tag);
                LogUtil.e("HH","----requestBannerData---AHError-"+error.errorMsg);
            }
        });
    }

    /**
     * Requests focus-banner adverts for the current version, device and location.
     */
    private void loadAdvert() {
        new DiscoveryBannerAdvertServant().getAdvertData(
                AHClientConfig.getInstance().getAhClientVersion(),
                DeviceHelper.getIMEI(),
                "0",
                LocationHelper.getInstance().getCurrentLongitude(),
                LocationHelper.getInstance().getCurrentLatitude(),
                LocationHelper.getInstance().getCurrentCityId(false),
                AdvertDevice.getOri(this),
                new ResponseListener<List<DiscoveryBannerAdvertEntity>>() {
                    @Override
                    public void onReceiveData(List<DiscoveryBannerAdvertEntity> discoveryBannerAdvertEntities, EDataFrom eDataFrom, Object o) {
                        // Read before merge because merge clears the flag once both sides are
                        // fresh. Example: network cards arrive first and set the flag, then this
                        // response splices the adverts and updates the banner card. If adverts
                        // arrive first, the flag is false and the splice waits for the card
                        // response.
                        boolean hasNewFoucsData = mFocusDataMerger.hasNewFocusData();
                        mFocusDataMerger.setFocusAdvertList(discoveryBannerAdvertEntities);
                        mFocusDataMerger.merge();
                        if(hasNewFoucsData){
                            mDataList = setBannerDataWithAD(mDataList,mFocusDataMerger.getMergedList());
                            mDiscoveryListItemNewAdapter.setList(mDataList);
                            mBannerWrapperAdapter.setData(mDataList);
                        }
                    }
                    @Override
                    public void onFailure(AHError error, Object tag) {
                        LogUtil.d("discovery load advert ERROR:" + String.valueOf(error.errorType));
                        super.onFailure(error, tag);
                    }
                }
        );
    }

    /**
     * Holds the latest focus list and advert list. merge rebuilds one result list from the focus
     * list and overwrites positions with adverts only when both inputs are newly loaded. Until
     * then, a one-sided update leaves its flag pending for the other side.
     */
    private static class FocusDataMerger {

        private boolean hasNewFocusData = false;

        private boolean hasNewAdvertData = false;
        /**
         * Token Sync, use synchronized to lock
         */
        private ArrayList<BannerEntity> mergedResult = new ArrayList<>();
        /**
         * Last non-null focus list set through setFocusList; it starts empty.
         */
        private List<BannerEntity> focusList = new ArrayList<>();
        /**
         * Advert entries sorted by posIndex; a null or empty response keeps the previous list.
         */
        private List<DiscoveryBannerAdvertEntity> focusAdvertList = new ArrayList<>();

        private ADPVOnListFocusPager ADPVOnFocusPager;

        public FocusDataMerger(ADPVOnListFocusPager ADPVOnFocusPager) {
            this.ADPVOnFocusPager = ADPVOnFocusPager;
        }

        /**
         * Sorts the caller's list in place, ascending by posIndex, then keeps that same list; null
         * or empty input changes nothing, including the flag.
         */
        public void setFocusAdvertList(List<DiscoveryBannerAdvertEntity> advertList) {
            if(advertList==null||advertList.isEmpty()){
                return;
            }
            Collections.sort(advertList, new Comparator<DiscoveryBannerAdvertEntity>(){
                @Override
                public int compare(DiscoveryBannerAdvertEntity lhs, DiscoveryBannerAdvertEntity rhs) {
                    return lhs.posIndex - rhs.posIndex;
                }
            });
            this.focusAdvertList = advertList;
            hasNewAdvertData = true;
        }

        /**
         * A null list is ignored; cached data is stored but not marked new, so adverts are not
         * spliced into it.
         */
        public void setFocusList(boolean isReadCache,List<BannerEntity> list) {
            if (list != null) {
                focusList = list;
                this.hasNewFocusData = !isReadCache;
            }
        }

        public ArrayList<BannerEntity> getMergedList() {
            return mergedResult;
        }

        /**
         * Always starts from a fresh copy of focusList, so adverts from an earlier merge are
         * dropped unless this merge splices them again.
         */
        public synchronized List<BannerEntity> merge() {

            mergedResult.clear();
            mergedResult.addAll(focusList);

            // New focus data ends the current PV even when no new adverts are pending.
            if(hasNewFocusData){
                ADPVOnFocusPager.endCurrentPV();
            }

            if(hasNewFocusData&&hasNewAdvertData) {
                ADPVOnFocusPager.clearAD();
            }

            if(hasNewFocusData&&hasNewAdvertData) {
                // posIndex is 1-based. Example: with 4 focus images, an advert at 2 replaces index
                // 1, and one at 7 is appended and recorded at position 5. Entries without an
                // advert are still recorded at their posIndex.
                for (DiscoveryBannerAdvertEntity advertEntity : focusAdvertList) {
                    int insertPosition = advertEntity.posIndex;
                    if(advertEntity.isHaveAd){
                        BannerEntity focusImg = convertAdvertEntityToBannerEntity(advertEntity);
                        if(insertPosition <= mergedResult.size()) {
                            mergedResult.set(insertPosition - 1, focusImg);
                        }else{
                            mergedResult.add(focusImg);
                            insertPosition = mergedResult.size();
                        }
                    }
                    ADPVOnFocusPager.put(insertPosition,advertEntity);
                }
            }

            if(hasNewFocusData&&hasNewAdvertData) {
                ADPVOnFocusPager.setTotalFrame(mergedResult.size());
            }

            // Both flags reset only after a full splice, so each later one-sided update must wait
            // for the other side again.
            if(hasNewFocusData&&hasNewAdvertData) {
                hasNewAdvertData = false;
                hasNewFocusData = false;
            }
            return mergedResult;
        }

        public boolean hasNewFocusData() {
            return hasNewFocusData;
        }

        /**
         * Builds a banner flagged as an advert, copying only the image URL and target URL.
         */
        private BannerEntity convertAdvertEntityToBannerEntity(DiscoveryBannerAdvertEntity advertEntity) {
            BannerEntity banner = new BannerEntity();
            banner.setAD(true);
            banner.setBannerImgUrl(advertEntity.bannerImgUrl);
            banner.setUrl(advertEntity.url);
            return banner;
        }
    }
    /**
     * Gives the merged list to the first BannerListEntity only and returns the same list object,
     * so callers' reassignment keeps the shared reference.
     */
    private ArrayList<Object> setBannerDataWithAD(ArrayList<Object> mDataList,ArrayList<BannerEntity> mBannerList){
        for (int i =0; i < mDataList.size(); i++){
            if(mDataList.get(i) instanceof BannerListEntity){
                ((BannerListEntity)mDataList.get(i)).setBannerList(mBannerList);
                break;
            }
        }

        return mDataList;
    }

    /**
     * Builds mHistorySpecList from up to three recent history entries of type 2, parsing each
     * content JSON as a CarSpec. Example: ids 101, 202 and 303 give "101,202,303". A null or empty
     * history leaves the string empty.
     */
    private void initSpecHistory(){
        mHistorySpecList.setLength(0);
        ArrayList<CarSpec> seriesList = new ArrayList<>();
        List<FavoritesDBEntity> listHistory = this.getHistoryData(2);
        Gson gson = new Gson();
        if(listHistory!=null&&listHistory.size()>0){
            int size = 0;
            // Caps the ids at three, taken from the start of the returned list.
            if(listHistory.size() >= 3){
                size = 3;
            }else{
                size = listHistory.size();
            }
            for(int i=1;i<=size;i++){
                FavoritesDBEntity favoritesDBEntity = listHistory.get(i-1);
                String json = favoritesDBEntity.getContent();
                CarSpec spec = gson.fromJson(json,CarSpec.class);
                seriesList.add(spec);
            }
            if(seriesList!=null&&seriesList.size()>0){
                for(int i = 0;i < seriesList.size();i++){
                    CarSpec s = seriesList.get(i);
                    String id = s.getId()+"";
                    mHistorySpecList.append(id+",");
                }
                // Drops the trailing comma; at least one id was appended when this runs.
                mHistorySpecList.setLength(mHistorySpecList.length()-1);
            }
        }

    }

    /**
     * Reads history JSON from a content URI through PluginDataHelper. Expects a root with
     * returncode 0 and a result object holding a list array. An empty response, a non-zero code or
     * a missing result gives an empty list, while any parse exception gives null.
     */
    public static List<FavoritesDBEntity> getHistoryData(int typeId){
        Uri uri = Uri.parse("content://com.calbedor.main.me.data.histories/gethistorydata").buildUpon().appendQueryParameter("typeid", String.valueOf(typeId)).build();
        String jsonStr = PluginDataHelper.getData(uri);

        List<FavoritesDBEntity> favoritesList = new ArrayList<FavoritesDBEntity>();
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject root = new JSONObject(jsonStr);
                if(root.getInt(RESULT_CODE) == 0){
                    if(root.has(RESULT)){
                        JSONObject result = root.getJSONObject(RESULT);
                        JSONArray metaArray = result.getJSONArray("list");
                        for (int i = 0; i < metaArray.length(); i++) {
                            FavoritesDBEntity favoritesDBEntity = new FavoritesDBEntity();
                            JSONObject obj = metaArray.getJSONObject(i);
                            favoritesDBEntity.setTypeId(obj.getInt("typeid"));
                            favoritesDBEntity.setTimestamp(obj.getString("timestamp"));
                            favoritesDBEntity.setContentId(obj.getInt("contentid"));
                            favoritesDBEntity.setContent(obj.getString("content"));
                            favoritesList.add(favoritesDBEntity);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                favoritesList = null;
            }
        }
        return favoritesList;
    }

    public void onSkinChangedFragmentActivity(){

    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        switch (viewId){
            // The search icon opens the search page through its scheme.
            case R.id.common_right_icon_new:
                //autohome://search?searchtype=5
                SchemaInvokeUtil.invokePageByScheme(this, "autohome://search?searchtype=5");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        //refresh method result receive asynchronous
        //with this flag, to decide if call the method again
        if(!isRefreshing){
            // Every refresh restarts paging at 1 and rebuilds the PV params.
            mGoodsPageIndex = 1;
            initPvParam();
            if(NetUtil.CheckNetState()){
                isRefreshing = true;
                // The refresh-click event is posted only for refreshes not started from onCreate.
                if(!isAutoRefreshGoods) {
                    analyticsClickPvParamsDiscoveryRefresh();
                }
                try{
                    // The three requests run in parallel; a synchronous exception from any of them
                    // ends the refresh and shows the network error.
                    loadAdvert();
                    requestCardListData(1,false,true);
                    requestBannerEffectTextData();
                }catch (Exception e){
                    e.printStackTrace();
                    mAHList.onRefreshComplete();
                    isRefreshing = false;
                    handler.postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(100);
                        }
                    },10);
                }
            }else{
                // Offline, the header state is reset so the next successful banner response sets
                // the header image directly.
                onRefreshTopBackgroundImgUrl = "";
                onRefreshTopBackgroundLink = "";
                isRefreshUrlInited = false;
                mAHList.onRefreshComplete();
                isRefreshing = false;
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(100);
                    }
                },10);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Skips while a card request is in flight, so the same page is not requested twice.
        if(isLoadingGoodServant){
            return;
        }
        if(!isGoodsloadmore){
            return;
        }
        if(NetUtil.CheckNetState()){
            try{
                // Requests the page after the last network page loaded, without reading or adding
                // cache.
                requestCardListData(mGoodsPageIndex,false,false);
            }catch (Exception e){
                e.printStackTrace();
                mAHList.showFooter(false);
                handler.postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(100);
                    }
                },10);
            }
        }else{
            mAHList.showFooter(false);
            handler.postDelayed(new Runnable(){
                @Override
                public void run() {
                    handler.sendEmptyMessage(100);
                }
            },10);
        }
    }

    @Override
    public void onRadioStateChange(boolean isPlaying) {
        // Updates the shared flag, then redraws the toolbar rows so they show the new state.
        isFMPlaying = isPlaying;
        mDiscoveryListItemNewAdapter.refreshToolbar();
        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        // Banner impressions from scrolling are reported only while this is true.
        isOnResume = true;
        //touch pv
        mADPVOnFocusPager.beginCurrentPV();
        TimeStampHelper.updateTimeStamp();
        mDiscoveryListItemNewAdapter.refreshToolbar();
        mBannerWrapperAdapter.onResume();
        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a late card response posts no data PV for this screen.
        isAutoRefreshGoods = false;
        RadioHelper.unRegistRadioStateChangeListener(this);
        discoverySpCacheData.clear();
        discoverySpCacheData = null;
        if(mRedDotCache != null){
            // Saves red-dot state again here, in addition to onPause.
            SpHelper.saveBubbleData(mRedDotCache.toString());
        }
    }

    /**
     * Makes a new params object each time, with userid in slot 1 and the current PV type in slot
     * 2; it is called at create, on refresh and after each card response.
     */
    private void initPvParam(){
        mBaseParams = new DiscoveryUmsParam();
        mBaseParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        mBaseParams.put("typeid", String.valueOf(mIsSmartRecommendPvType), 2);
        setPvLabel("discovery_page");
    }

    @Override
    protected void onPause() {
        isOnResume = false;
        mADPVOnFocusPager.endCurrentPV();
        mBannerWrapperAdapter.onPause();
        // Pushes pending impression data before the screen leaves, after the current PV has been
        // ended.
        ADPVPushManager.forcePush();
        if(mRedDotCache != null){
            SpHelper.saveBubbleData(mRedDotCache.toString());
        }
        super.onPause();
    }

    /**
     * Posted when a header image pull opens its link.
     */
    public void analyticsShowPvParamsRedPacketRain(){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithShowParams("red_packet_rain", params);
    }

    /**
     * Posted for user-triggered refreshes only.
     */
    public void analyticsClickPvParamsDiscoveryRefresh(){
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("discovery_refresh",params);
    }

    private ImageView mDiscoveryQuickTop;
    /**
     * Tracks quick-top visibility so setVisibility runs only when it changes.
     */
    private boolean isShowShortCutIcon = false;
    /**
     * Estimates scroll distance by caching each item's height when it becomes the first visible
     * row, then summing heights above the first visible row.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        private int scrollHeight;
        private int[] record;
        private int mFirstVisibleItem;
        private int itemTop;
        private int mTotalItemCount;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Without visible children there is nothing to measure.
            if (visibleItemCount <= 0) {
                return;
            }
            final View firstView = view.getChildAt(0);
            if (firstView == null) {
                return;
            }

            //get items height from record
            if (null == record) {
                // Sized to the item count on first use. When the count grows, heights are copied
                // into a larger array; when it shrinks, the larger array is kept. Example: length
                // 10 and 15 items gives a copy of length 15, while 8 items keeps length 10.
                record = new int[totalItemCount];
                mTotalItemCount = totalItemCount;
            }

            if (mTotalItemCount != totalItemCount) {
                int[] newRecord = new int[totalItemCount];
                if (record.length < totalItemCount) {
                    System.arraycopy(record, 0, newRecord, 0, record.length);
                    record = newRecord;
                }
                mTotalItemCount = totalItemCount;
            }

            //initialize and replace arrays
            if (firstVisibleItem == 0)
                record[0] = firstView.getHeight();

            itemTop = firstView.getTop();

            // A height is stored only when the first visible row changes, so rows never seen at
            // the top count as 0.
            if (mFirstVisibleItem != firstVisibleItem) {
                record[firstVisibleItem] = firstView.getHeight();
                mFirstVisibleItem = firstVisibleItem;
            }

            //calculate the scroll height
            scrollHeight = 0;
            for (int i = 0; i < firstVisibleItem; i++) {
                scrollHeight += record[i];
            }
            scrollHeight -= itemTop;
            // Past half a screen the refresh background is hidden, unless a refresh is running; it
            // reappears at the very top.
            if (scrollHeight > mScreenHeight / 2) {
                if (!isRefreshing) {
                    refreshBgView.setVisibility(View.GONE);
                }
            }
            if (scrollHeight == 0) {
                refreshBgView.setVisibility(View.VISIBLE);
            }

            // Integer division: the quick-top button shows from two full screens of scrolling.
            // Example: with a 1920-pixel screen, 3840 gives 2 and shows it, while 3839 gives 1 and
            // hides it.
            if (scrollHeight / mScreenHeight >= 2) {
                if (!isShowShortCutIcon) {
                    mDiscoveryQuickTop.setVisibility(View.VISIBLE);
                    isShowShortCutIcon = true;
                }
            } else {
                if (isShowShortCutIcon) {
                    mDiscoveryQuickTop.setVisibility(View.GONE);
                    isShowShortCutIcon = false;
                }
            }

            //add activity is on resume start pv
            if(isOnResume) {
                // Passes the first and last visible row indexes, so only rows on screen are
                // counted as viewed.
                mADPVOnFocusPager.pvOnList(firstVisibleItem, firstVisibleItem + visibleItemCount - 1);
                mBannerWrapperAdapter.onListScroll(firstVisibleItem,firstVisibleItem + visibleItemCount - 1);
            }
        }
    }
}
