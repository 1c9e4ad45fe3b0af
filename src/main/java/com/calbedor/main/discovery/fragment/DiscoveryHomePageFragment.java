/*
 * Drives a pull-to-refresh discovery list that merges a default-car header, a paged feed of cards
 * and goods, a paged info stream, and ads placed by list position. A refresh resets both page
 * counters and starts the ad request, the first card page, the first info-stream page and a
 * network car query. Each answer lands in a callback that rebuilds mCardDataList or takes the
 * servant's show list, then pushes it through a chain of nested adapters. After the first car
 * answer, location permission is requested once, and a traffic-restriction lookup matches the
 * located city against the server list. Shared flags such as isRefreshing and the loading flags
 * gate overlapping requests, and page views are ended and restarted around lifecycle and
 * visibility changes.
 */
package com.calbedor.main.discovery.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import com.calbedor.advertsdk.common.adapter.AdvertVisFuncAdapter2;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.business.rnupdate.manager.AHRNDirManager;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.AHScrollEventObserver;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commonlib.view.refreshableview.tipview.TipViewController;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.location.model.AHLocation;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.BannerViewWrapperAdapter;
import com.calbedor.main.discovery.adapter.DiscoveryListItemNewAdapter;
import com.calbedor.main.discovery.advert.adapter.AdvertInfoStreamSDKAdapter;
import com.calbedor.main.discovery.advert.reqesut.DiscoveryInfoStreamAdvertRequest;
import com.calbedor.main.discovery.bean.CarSpec;
import com.calbedor.main.discovery.bean.DiscoverInfoStreamResponse;
import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.main.discovery.bean.DiscoveryDefaultCarInfoEntity;
import com.calbedor.main.discovery.bean.DiscoveryGoodsEntity;
import com.calbedor.main.discovery.bean.DiscoveryLimitBean;
import com.calbedor.main.discovery.bean.DiscoveryLimitResponse;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.servant.DiscoveryBannerEffectFontServant;
import com.calbedor.main.discovery.servant.DiscoveryCardListServant;
import com.calbedor.main.discovery.servant.DiscoveryDefaultCarInfoServant;
import com.calbedor.main.discovery.servant.DiscoveryInfoStreamListServant;
import com.calbedor.main.discovery.servant.DiscoveryLimiteServant;
import com.calbedor.main.discovery.util.Action2;
import com.calbedor.main.discovery.util.AnimOnScrollListener;
import com.calbedor.main.discovery.util.LimitLocationUtil;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.main.discovery.util.RedDotCache;
import com.calbedor.main.discovery.video.PlayListController;
import com.calbedor.main.discovery.video.listener.MutePlayOnScrollListener;
import com.calbedor.mainlib.business.analysis.UMengHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.cardbox.AHOperateCardBox;
import com.calbedor.mainlib.business.db.SpHelper;
import com.calbedor.mainlib.business.reactnative.base.reactpackage.AHCommonReactPackage;
import com.calbedor.mainlib.business.view.branddrawer.bean.FavoritesDBEntity;
import com.calbedor.mainlib.business.view.dialog.AHAlertDialog;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.helper.PluginDataHelper;
import com.calbedor.mainlib.common.helper.RadioHelper;
import com.calbedor.mainlib.common.helper.RadioStateChangeListener;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.map.AHMapLocationFactory;
import com.calbedor.mainlib.common.user.UserHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;
import com.calbedor.ums.common.TimeUtil;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own refresh listener, radio-state listener, ad-request delegate and
 * car-service-entry click handler, so every one of those callbacks reads and writes the same
 * fields.
 */
public class DiscoveryHomePageFragment extends BaseFragment implements RadioStateChangeListener, RefreshableView.OnRefreshListener, View.OnClickListener, DiscoveryInfoStreamAdvertRequest.DiscoveryInfoStreamAdvertDelegate, DiscoveryListItemNewAdapter.OnBuPortClick {
    /**
     * Request code for the login screen that onClick(int) opens when the user is logged out;
     * onActivityResult checks for it.
     */
    public static final int REQUESTCOED_JUMP_TO_LOGIN_FORBU = 112;

    // 信息流广告
    private List<AdvertItemBean> adList;

    /**
     * Joins two async results, the located position and the restriction list, and acts only when
     * both have arrived. Each call keeps whichever argument is non-null. quaryLimit passes (null,
     * response), and the location utility is given the same instance, so whichever result arrives
     * second finds both fields set and runs the match.
     */
    class LimiteCallBack implements Action2<AHLocation, DiscoveryLimitResponse> {

        AHLocation ahLocation;
        DiscoveryLimitResponse response;

        @Override
        public void onAction(AHLocation location, DiscoveryLimitResponse limitResponse) {
            if (location != null) {
                ahLocation = location;
            }

            if (limitResponse != null) {
                response = limitResponse;
            }
            // Until both halves are present, the call only stores its argument and returns without
            // touching the adapter.
            if (ahLocation == null || response == null || response.getItems() == null) {
                return;
            }
            // Picks the first item whose city name is contained in the located city name. For
            // example, a located name of "Springfield City" matches an item named "Springfield".
            // refreshLimit sets the numbers, the adapter redraws, and the loop stops.
            for (int i = 0; i < response.getItems().size(); i++) {
                if (!TextUtils.isEmpty(ahLocation.getCityName())) {
                    if (ahLocation.getCityName().contains(response.getItems().get(i).getCityname())) {
                        refreshLimit(response.getItems().get(i));
                        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            // No item matched, or the located name was empty, so an empty list replaces any
            // earlier numbers.
            mDiscoveryListItemNewAdapter.num = new ArrayList<>();
            mDiscoveryListItemNewAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // Only the exact message "无法定位" takes this path. There, num becomes null for a
            // logged-in user who has a default car, and is left as it was otherwise. Any other
            // message, such as the network error string from quaryLimit, sets an empty list.
            if ("无法定位".equals(msg)) {
                if (UserHelper.isLogin() && mDiscoveryDefaultCarInfoEntity.getDefaultcar() != null) {
                    mDiscoveryListItemNewAdapter.num = null;
                }
            } else {
                mDiscoveryListItemNewAdapter.num = new ArrayList<>();
            }
            mDiscoveryListItemNewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks for the entry dated today. The current date is formatted with the yyyy-MM-dd pattern
     * of formate, so server dates must use exactly that form to match. A match sets the adapter's
     * numbers, posts the show event and clears needQuaryLimit. No match leaves an empty list. The
     * caller redraws the adapter.
     */
    private void refreshLimit(DiscoveryLimitBean limitBean) {
        String date = formate.format(new Date());
        for (int j = 0; j < limitBean.getLimit().size(); j++) {
            if (date.equals(limitBean.getLimit().get(j).getDate())) {
                mDiscoveryListItemNewAdapter.num = limitBean.getLimit().get(j).getNums();
                analyticsShowPvParamsLimit();
                needQuaryLimit = false;
                return;
            }
        }
        mDiscoveryListItemNewAdapter.num = new ArrayList<>();
    }

    /**
     * Request code for the add-car screen opened from the no-default-car dialog in
     * handleBuPortClick.
     */
    public static final int REQUESTCOED_JUMP_TO_ADD_CAR_FORBU = 904;
    /**
     * Compared with the returncode field in getHistoryData. It is 0, which differs from
     * Activity.RESULT_OK (-1); onActivityResult uses Activity.RESULT_OK.
     */
    public static final int RESULT_OK = 0;
    /**
     * Overwritten with the real context in onAttach, and again with the host activity in
     * onActivityCreated.
     */
    private Context mContext = getActivity();
    /**
     * Produces year-month-day strings joined by dashes; refreshLimit compares them as plain
     * strings against each limit entry's date.
     */
    private SimpleDateFormat formate = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to "new" in onCreate, which makes isNewUI true and makes initPvParam report "new" as
     * abversion.
     */
    private String homepagechangestyle = "";
    public static final String ABTEST_MYCAR_KEY = "android_homepagechangestyle";
    /**
     * Card-area rows in display order: the default-car entity at index 0 (kept there by
     * insertCarInfoIntoDataList), then cards, then goods. The same list object is handed to both
     * the banner wrapper and the item adapter.
     */
    private ArrayList<Object> mCardDataList = new ArrayList<>();
    private ArrayList<Object> mInfoStreamDataList = new ArrayList<>();
    private View mRootView;
    private AHRefreshableListView mAHList;
    private OriginalScrollListener mOriginalScrollListener;
    private DiscoveryListItemNewAdapter mDiscoveryListItemNewAdapter = null;
    private BannerViewWrapperAdapter mBannerWrapperAdapter;
    private AdvertInfoStreamSDKAdapter mInfoStremSDKAdapter;
    private AdvertVisFuncAdapter2 mVisFuncAdapter;
    private DiscoveryInfoStreamAdvertRequest mStreamAdvertRequest;
    /**
     * Static, so every instance shares the radio playing state; onCreate and onRadioStateChange
     * write it.
     */
    public static boolean isFMPlaying = false;
    private String onRefreshTopBackgroundImgUrl = "";
    private String onRefreshTopBackgroundLink = "";
    private String newLink = "";
    private Boolean isRefreshUrlInited = false;
    public static final String ACTION_LOGIN_STATE_CHANGE = "com.miravex.autohome.ACTION_LOGIN_STATE";
    public RedDotCache mRedDotCache;
    /**
     * Static and set in onCreate; because homepagechangestyle is fixed to "new", it becomes true
     * for every instance that is created.
     */
    public static boolean isNewUI = false;

    /**
     * The flag from the nested-scroll callback is not used; every pull goes through onRefresh and
     * its isRefreshing guard.
     */
    private void onPullToRefresh(boolean isUserAction) {
        onRefresh();
    }

    @Override
    public void onAttach(Context context) {
        // Stored before the super call, so mContext is set as soon as a context exists.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Red-dot state is restored from preferences here and written back in onPause and
        // onDestroy.
        mRedDotCache = new RedDotCache(SpHelper.getBubbleData());
        isFMPlaying = RadioHelper.isPlaying();
        // Undone in onDestroy; between the two calls, onRadioStateChange redraws the toolbar on
        // each radio change.
        RadioHelper.registRadioStateChangeListener(this);
        homepagechangestyle = "new";
        if (!TextUtils.isEmpty(homepagechangestyle) && "new".equals(homepagechangestyle)) {
            isNewUI = true;
        } else {
            isNewUI = false;
        }
        // Builds the page-view parameters early; autoid is still empty because no car answer has
        // arrived yet.
        initPvParam();
        AHOperateCardBox.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        openThread = false;
        // The root view is inflated once and reused when the view is recreated, so the list and
        // its adapters survive.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.discovery_main_homepage, null);
        }
        // A View can have only one parent, so the reused root is detached from its previous
        // container; adding it again while still attached would throw.
        ViewGroup p = (ViewGroup) mRootView.getParent();
        if (p != null) {
            p.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reset to the host activity, which initView then uses for the screen height, and which
        // onClick(int) uses for the login intent.
        mContext = getActivity();
        dumpBundle();
        initView();
        // Hooks this fragment into nested scrolling. A pull in the host triggers onPullToRefresh,
        // and leaving the stick-top state ends any visible list refresh.
        NestedViewHelper.registerNestedScrollViewListener(this, new NestedViewHelper.ChildCallback() {
            @Override
            public void onReceiveEvent(AHScrollEventObserver.AHEvent ahEvent) {
            }

            @Override
            public void onRefresh(boolean isUserManual) {
                onPullToRefresh(isUserManual);
            }

            @Override
            public void onNestedStickTop(boolean nestedStickTop) {
                DiscoveryHomePageFragment.this.isNestedStickTop = nestedStickTop;
                if (!isNestedStickTop && mAHList != null) {
                    mAHList.onRefreshComplete();
                }
            }

            @Override
            public void onNestedFocusShow(boolean someShow) {
            }

        });
        // The browsed specs are read before the first card request, which sends them as hid.
        initSpecHistory();
        // The cache-only reads come first, so cached car info, cards and info stream can fill the
        // list before the network answers of the following onRefresh.
        loadCacheData();
        // Marks the coming refresh as automatic. onRefresh then skips the refresh-click event, and
        // the card callback skips ending and restarting the page view.
        isAutoRefreshGoods = true;
        onRefresh();
        initPvParam();

        UMengHelper.addUMengCount("discovery_page_pv", "discovery_page_pv");
        onSkinChangedFragment();
    }

    /**
     * Reads the inside argument. It stays 0 without arguments. Only the value 1 enables page-view
     * tracking in onResume, onPause and analyticsPagePv, and the search animation in
     * setUserVisibleHint.
     */
    private void dumpBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            inside = bundle.getInt("inside");
        }
    }

    /**
     * Order matters here: the servants must exist before loadCacheData and onRefresh call them.
     * The adapter chain is built from the inside out, so the list shows mVisFuncAdapter, the
     * outermost layer.
     */
    private void initView() {
        mScreenHeight = ScreenUtils.getScreenHeight(mContext);
        mAHList = (AHRefreshableListView) mRootView.findViewById(R.id.discovery_ah_list_new);
        mAHList.getRefreshableFooter().setNoMoreDataInfoText("暂无更多文章");
        mAHList.getRefreshableFooter().setLoadErrorInfoText("文章获取失败，上拉重试");
        mAHList.getRefreshableHeaderView().setBackgroundColor(Color.WHITE);
        mAHList.setBackgroundColor(Color.WHITE);

        // The cast requires the list's layout params to be RelativeLayout params; all four margins
        // are then zeroed.
        RelativeLayout.LayoutParams mRlParams = (RelativeLayout.LayoutParams) mAHList.getLayoutParams();
        mRlParams.setMargins(0, 0, 0, 0);
        mAHList.setLayoutParams(mRlParams);

        mDiscoveryCardListServant = new DiscoveryCardListServant();
        mDiscoveryInfoStreamListServant = new DiscoveryInfoStreamListServant();
        mBannerServant = new DiscoveryBannerEffectFontServant();
        mDiscoveryDefaultCarInfoServant = new DiscoveryDefaultCarInfoServant();

        mDiscoveryListItemNewAdapter = new DiscoveryListItemNewAdapter(getActivity(), mRedDotCache);
        mDiscoveryListItemNewAdapter.setBuPortClick(this);

        mDiscoveryListItemNewAdapter.setClickRefreshDefaultCar(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRefreshDefaultCar();
            }
        });
        mDiscoveryListItemNewAdapter.setFlexCardViewCanExtend(false);

        // Wrapping order is item adapter inside banner wrapper inside SDK ad adapter inside
        // visibility adapter; setupADData feeds the two outer layers with ads keyed by position.
        mBannerWrapperAdapter = new BannerViewWrapperAdapter(mDiscoveryListItemNewAdapter, getActivity());
        mInfoStremSDKAdapter = new AdvertInfoStreamSDKAdapter(mBannerWrapperAdapter, getActivity());
        mVisFuncAdapter = new AdvertVisFuncAdapter2(mInfoStremSDKAdapter);
        mVisFuncAdapter.setVisibleStatisticsTag("发现信息流");

        mStreamAdvertRequest = new DiscoveryInfoStreamAdvertRequest();
        mStreamAdvertRequest.setInfoStreamAdvertDelegate(this);

        mAHList.setAdapter(mVisFuncAdapter);
        mAHList.setOnRefreshListener(this);
        SpHelper.saveDiscoveryTab(SpHelper.getDiscoveryActivityDotVersion(), "", true);

        mOriginalScrollListener = new OriginalScrollListener();
        mOriginalScrollListener.setAdapter(mBannerWrapperAdapter);
        mAHList.setOnScrollListener(mOriginalScrollListener);
        // lastY starts at -1, so the very first callback can never start the animation. It fires
        // only on a move from exactly 0 to a negative offset while the scroll listener allows the
        // animation.
        mAHList.setHeaderScrollListener(new RefreshableView.HeaderScrollListener() {
            int lastY = -1;

            @Override
            public void onHeaderScroll(int scrollY) {
                //上滑  header位移在上
                if (lastY == 0 && scrollY < 0 && mOriginalScrollListener.performAnimation()) {
                    mOriginalScrollListener.notifyPerformAnim(true);
                }
                lastY = scrollY;
            }

        });

    }

    /**
     * Posts a show event with the given version, and with init_success "1" when a version is
     * recorded for that module name, "0" otherwise. Any Exception is logged and does not reach the
     * caller.
     */
    private void postRNTestPV(String testVersion) {
        try {
            UmsParams params = new UmsParams();
            params.put("test_version", testVersion);
            params.put("init_success", !TextUtils.isEmpty(AHRNDirManager.getModuleVersion("RNTest20180105")) ? "1" : "0");
            UmsAnalytics.postEventWithShowParams("rn_test_20180105_discovery", params);
        } catch (Exception e) {
            LogUtil.e("rntest", null, e);
        }
    }

    /**
     * The module argument is ignored; the list holds the main package followed by the common app
     * package.
     */
    private List<ReactPackage> getReactPackages(String module) {
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new AHCommonReactPackage());
        return packages;
    }

    /**
     * All three calls read the cache only and do not clear it; network loads come from onRefresh.
     */
    private void loadCacheData() {
        queryCarInfo(true, false);
        requestCardListData(1, true, false);
        requestInfoStreamData(1, true, false);
    }

    /**
     * Uses the first eight characters of the session time string as the day stamp, the same stamp
     * isShowToday compares. It stores the identity mCurrentUrl + link as shown, and stores nothing
     * when the URL is null or empty.
     */
    private void updateShowedTime(String mCurrentUrl, String link) {
        String currentDateNum = TimeUtil.getSessionFormatTime().substring(0, 8);
        if (mCurrentUrl != null && !TextUtils.isEmpty(mCurrentUrl)) {
            SpHelper.saveDiscoveryOnRefreshOperationData(mCurrentUrl + link, true, currentDateNum);
        }
    }

    /**
     * Returns true whenever no background image URL is held locally. Otherwise it returns true
     * only when three stored values all match what updateShowedTime writes: the day stamp equals
     * today's, the identity equals imgurl + link, and the shown flag is set.
     */
    private boolean isShowToday(String imgurl, String link) {
        String currentDateNum = TimeUtil.getSessionFormatTime().substring(0, 8);
        // 本地没数据
        if (TextUtils.isEmpty(onRefreshTopBackgroundImgUrl)) {
            return true;
        }
        // 日期、链接和URL均一致，且今日已展示过
        return currentDateNum.equals(SpHelper.getDiscoveryOnRefreshOperationLastJumpTime())
                && (imgurl + link).equals(SpHelper.getDiscoveryOnRefreshOperationImgUrlIdentity())
                && SpHelper.getDiscoveryOnRefreshOperationIsShowedToday();
    }

    private final int GOODS_CONTROL_SIZE = 2;
    /**
     * Page counters start at 1 and onRefresh resets them to 1. They advance only after a network
     * answer, not a cache-only one. Only the info-stream counter feeds load-more.
     */
    private int mGoodsPageIndex = 1;
    private final int GOODS_PAGE_SIZE = 20;    //  每页请求长度
    private int mInfoStreamPageIndex = 1;
    private final int INFOSTREAM_PAGE_SIZE = 20;    //  每页请求长度
    /**
     * Comma-separated ids of up to three browsed specs. initSpecHistory builds it, and every
     * card-list request sends it.
     */
    private StringBuilder mHistorySpecList = new StringBuilder();
    private boolean isGoodsloadmore = true;
    private boolean isAutoRefreshGoods = false;
    private final String noMoreDataText = "暂无更多文章";
    private final String loadErrorText = "文章获取失败，上拉重试";

    private DiscoveryBannerEffectFontServant mBannerServant = null;
    private DiscoveryDefaultCarInfoServant mDiscoveryDefaultCarInfoServant = null;
    private DiscoveryCardListServant mDiscoveryCardListServant = null;
    private DiscoveryInfoStreamListServant mDiscoveryInfoStreamListServant = null;

    private DiscoveryLimiteServant mDiscoveryLimiteServant = new DiscoveryLimiteServant();

    private DiscoveryDefaultCarInfoEntity mDiscoveryDefaultCarInfoEntity = new DiscoveryDefaultCarInfoEntity();

    /**
     * Message 100 shows the network-error tip on the list for three seconds. It does so only while
     * the fragment is added and has an activity, since getString needs both. Callers post the send
     * with a 10 ms delay.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (isAdded() && getActivity() != null) {
                        TipViewController.showTip(mAHList, getString(R.string.network_error_info), 3000L);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Page 1 rebuilds mCardDataList from scratch, with the car entity put back at the head; later
     * pages append. isLoadATicket marks a cache-only read, which neither advances the page counter
     * nor ends the page view. isClearAll is passed through to the servant.
     */
    private void requestCardListData(int pageindex, boolean isLoadATicket, boolean isClearAll) {
        isLoadingGoodServant = true;
        mDiscoveryCardListServant.getDataList(pageindex, GOODS_PAGE_SIZE, mHistorySpecList.toString(), new ResponseListener<DiscoveryCardListDataEntity>() {

            @Override
            public void onReceiveData(DiscoveryCardListDataEntity result, EDataFrom eDataFrom, Object o) {
                // The servant reports whether more pages exist through the extra Boolean argument;
                // any other type leaves the previous value.
                if (o != null && o instanceof Boolean) {
                    DiscoveryHomePageFragment.this.isGoodsloadmore = (boolean) o;
                }
                isLoadingGoodServant = false;
                if (result != null) {
                    if (pageindex == 1) {
                        mCardDataList.clear();
                        insertCarInfoIntoDataList(0, mDiscoveryDefaultCarInfoEntity);
                    }
                    mIsSmartRecommendPvType = result.getIssmartrecommendpvtype();
                    if (result.getCardList() != null && result.getCardList().size() > 0) {
                        for (int i = 0; i < result.getCardList().size(); i++) {
                            Object tempEntity = result.getCardList().get(i);
                            mCardDataList.add(tempEntity);
                        }
                    }
                    // Goods are used only when the list has at least two entries, and pvid comes
                    // from the element at index 1 only when that element is a
                    // DiscoveryGoodsEntity.
                    if (result.getGoodsList() != null && result.getGoodsList().size() > 1) {
                        if (result.getGoodsList().get(1) instanceof DiscoveryGoodsEntity) {
                            DiscoveryGoodsEntity mDiscoveryGoodsEntity = (DiscoveryGoodsEntity) result.getGoodsList().get(1);
                            pvid = mDiscoveryGoodsEntity.getPvid();
                        }
                        for (int i = 0; i < result.getGoodsList().size(); i++) {
                            mCardDataList.add(result.getGoodsList().get(i));
                        }
                    }
                    // Rebuilt here because pvid and the smart-recommend type may have just
                    // changed.
                    initPvParam();
                    // The banner wrapper gets the list only on page 1, while the item adapter gets
                    // the same list on every page.
                    if (pageindex == 1) {
                        mBannerWrapperAdapter.setData(mCardDataList);
                    }
                    mDiscoveryListItemNewAdapter.setCardData(mCardDataList);
                    // Ad slots are recomputed because inserting cards can shift the offset where
                    // info-stream ads start.
                    updateInfoStreamADView();

                    if (!isLoadATicket) {
                        mGoodsPageIndex++;
                    }
                    notifyRefreshComplete();
                    isRefreshing = false;
                    // A user-driven network load ends the current page view and starts a new one;
                    // the automatic first refresh and cache reads do not.
                    if (!isLoadATicket && !isAutoRefreshGoods) {
                        endCurrentDataBeginPv(mPvParams);
                    }
                    // Cleared by the first card answer that carries a result, whether from cache
                    // or network, so later refreshes count as user actions.
                    isAutoRefreshGoods = false;
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                notifyRefreshComplete();
                isRefreshing = false;
                isLoadingGoodServant = false;
                // Once a network card page has succeeded since the last reset, a failure stops the
                // load-more footer and shows the network tip.
                if (mGoodsPageIndex > 1) {
                    mAHList.onLoadMoreComplete();
                    handler.postDelayed(() -> handler.sendEmptyMessage(100), 10);
                }
                // A failed network first page still redraws with whatever mCardDataList already
                // holds, such as cached cards and the car entry.
                if (pageindex == 1 && !isLoadATicket) {
                    mBannerWrapperAdapter.setCacheDate(mCardDataList);
                    mDiscoveryListItemNewAdapter.setCardData(mCardDataList);
                    mDiscoveryListItemNewAdapter.notifyDataSetChanged();
                    updateInfoStreamADView();
                }
            }
        }, isLoadATicket, isClearAll);
    }

    /**
     * Follows the same paging rules as the card request. The rows shown, however, come from the
     * servant's accumulated show list, not from mInfoStreamDataList. Each answer also decides
     * whether load-more stays enabled.
     */
    private void requestInfoStreamData(int pageindex, boolean isLoadATicket, boolean isClearAll) {
        mDiscoveryInfoStreamListServant.getDataList(pageindex, INFOSTREAM_PAGE_SIZE, new ResponseListener<DiscoverInfoStreamResponse>() {

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                mAHList.onRefreshComplete();
                isRefreshing = false;
                isLoadingInfoStreamServant = false;
                // A failed later page shows the footer error, so a pull-up retries. A failed first
                // page ends load-more and shows the network tip.
                if (mInfoStreamPageIndex > 1) {
                    mAHList.showFooterInfoError();
                } else {
                    mAHList.onLoadMoreComplete();
                    handler.postDelayed(() -> handler.sendEmptyMessage(100), 10);
                }
            }

            @Override
            public void onReceiveData(DiscoverInfoStreamResponse discoverInfoStreamResponse, EDataFrom eDataFrom, Object o) {
                if (o != null && o instanceof Boolean) {
                    DiscoveryHomePageFragment.this.isInfoStreamloadmore = (boolean) o;
                }
                isLoadingInfoStreamServant = false;
                if (discoverInfoStreamResponse != null) {
                    if (pageindex == 1) {
                        mInfoStreamDataList.clear();
                    }
                    mDiscoveryListItemNewAdapter.setInfoStreamData(mDiscoveryInfoStreamListServant.getShowList());
                    updateInfoStreamADView();

                    if (!isLoadATicket) {
                        mInfoStreamPageIndex++;
                    }
                    // The value just read from the extra argument switches the footer between
                    // load-more and the no-more-articles text.
                    if (isInfoStreamloadmore) {
                        mAHList.setLoadMoreEnabled(true);
                        mAHList.showFooter(true);
                    } else {
                        mAHList.showFooterInfoNoMore();
                    }
                    mAHList.onRefreshComplete();
                    isRefreshing = false;
                }
            }

        }, isLoadATicket, isClearAll);
    }

    private void requestBannerEffectTextData() {
    }

    /**
     * Id of the last tapped service entry. onClick(int) sets it before any login redirect, and
     * handleBuPortClick reads it.
     */
    private int mBUPortViewid = -1;

    /**
     * Logged-out users are sent to login for a result with code 112, but only when mContext is an
     * Activity. Logged-in users go straight to handleBuPortClick.
     */
    @Override
    public void onClick(int viewid) {
        mBUPortViewid = viewid;
        if (!UserHelper.isLogin()) {
            Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("autohome://login/login"));
            if (mContext instanceof Activity)
                IntentHelper.startActivityForResult((Activity) mContext, mIntent, REQUESTCOED_JUMP_TO_LOGIN_FORBU);
        } else {
            handleBuPortClick();
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Ignored while a refresh is in flight. isRefreshing is set only when the network is up. It is
     * cleared by a card or info-stream answer, by a failure, or by the catch below. Both page
     * counters go back to 1, and the limit lookup is marked as needed again.
     */
    @Override
    public void onRefresh() {
        if (isRefreshing) {
            return;
        }
        mGoodsPageIndex = 1;
        mInfoStreamPageIndex = 1;
        needQuaryLimit = true;
        initPvParam();
        if (NetUtil.CheckNetState()) {
            isRefreshing = true;
            // Tells the nested host that a refresh has started, with the activity's code as sender
            // and this fragment's as receiver; notifyRefreshComplete sends the reverse pair.
            int sendCode = NestedViewHelper.getCode(getActivity());
            int receiveCode = NestedViewHelper.getCode(this);
            NestedViewHelper.notifyRefresh(sendCode, receiveCode, true);
            if (mDiscoveryListItemNewAdapter != null) {
                mDiscoveryListItemNewAdapter.setRefresh(isRefreshing);
            }
            if (!isAutoRefreshGoods) {
                analyticsClickPvParamsDiscoveryRefresh();
            }
            // Four requests start one after another: ads, the first card page, the first
            // info-stream page (both clearing old data), and a network car query. Nothing here
            // orders their answers, so each content answer re-runs updateInfoStreamADView.
            try {
                loadInfoStreamAdvert();
                requestCardListData(1, false, true);
                requestInfoStreamData(1, false, true);
                requestBannerEffectTextData();
                isOnResume = true;
                queryCarInfo(false, true);
            } catch (Exception e) {
                e.printStackTrace();
                notifyRefreshComplete();
                isRefreshing = false;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(100);

                    }
                }, 10);
            }
        } else {
            // Offline: the cached refresh-background URL and link are dropped, and the spinner
            // stops at once with the network tip.
            onRefreshTopBackgroundImgUrl = "";
            onRefreshTopBackgroundLink = "";
            isRefreshUrlInited = false;
            notifyRefreshComplete();
            isRefreshing = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(100);
                }
            }, 10);
        }
    }

    /**
     * Load-more pages only the info stream; the card list is only ever requested as page 1. A
     * request already running, or an earlier end-of-data answer, makes the call do nothing.
     */
    @Override
    public void onLoadMore() {
        if (!isLoadingInfoStreamServant && isInfoStreamloadmore) {
            if (NetUtil.CheckNetState()) {
                try {
                    requestInfoStreamData(mInfoStreamPageIndex, false, false);
                    // The page view is ended and restarted each time a further page is requested.
                    endCurrentDataBeginPv(mPvParams);
                } catch (Exception e) {
                    e.printStackTrace();
                    mAHList.showFooter(false);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handler.sendEmptyMessage(100);
                        }
                    }, 10);
                }
            } else {
                mAHList.showFooter(false);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(100);
                    }
                }, 10);
            }
        }

    }

    /**
     * The shared static flag is updated before the adapter redraws its toolbar, so the redraw
     * reads the new state.
     */
    @Override
    public void onRadioStateChange(boolean state) {
        isFMPlaying = state;
        mDiscoveryListItemNewAdapter.refreshToolbar();
        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
    }

    private boolean isLogin = false;
    private boolean isRefreshing = false;

    /**
     * Offline, the car query reads the cache only; online, it reloads from the network and clears
     * the cache.
     */
    @Override
    public void onResume() {
        mPlayController.onResume(getContext(), getUserVisibleHint());
        if (mContext != null && isAdded()) {
            isOnResume = true;
            boolean isOnlyReadCache = !NetUtil.CheckNetState();
            queryCarInfo(isOnlyReadCache, !isOnlyReadCache);
        }
        mDiscoveryListItemNewAdapter.refreshToolbar();
        mBannerWrapperAdapter.onResume();
        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
        super.onResume();
        // Re-arms the restriction lookup; refreshLimit clears it again after a date match.
        needQuaryLimit = true;
        isResume = true;
        if (getUserVisibleHint()) {
            mDiscoveryListItemNewAdapter.setVisibleToUser(true);
        }
        // Page views are tracked only when inside is 1 and the page is the visible tab.
        if (getUserVisibleHint() && inside == 1) {
            initPvParam();
            beginPv(mPvParams);
        } else if (inside == 0) {
        }
    }

    /**
     * Called when the page becomes visible after resume. It builds the parameters first if none
     * exist yet, then ends the running page view and starts a new one.
     */
    private void analyticsPagePv() {
        if (inside == 1) {
            if (mPvParams == null)
                initPvParam();
            endCurrentDataBeginPv(mPvParams);
        }
    }

    /**
     * This can arrive before onActivityCreated, which is why the scroll listener and banner
     * adapter are null-checked. Page views start or end only between onResume and onPause, which
     * isResume tracks. The banner is paused while the page is hidden.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isFragmentVisible = isVisibleToUser;
        mPlayController.setUserVisibleHint(getActivity(), isVisibleToUser);
        if (inside == 1 && mOriginalScrollListener != null) {
            mOriginalScrollListener.setNeedAnimationWitSearch(isVisibleToUser);
        }
        if (isResume) {
            if (isVisibleToUser) {
                analyticsPagePv();
            } else {
                endPv();
            }
        }
        if (!isVisibleToUser) {
            if (mBannerWrapperAdapter != null) {
                mBannerWrapperAdapter.onPause();
            }
        } else {
            if (mBannerWrapperAdapter != null) {
                mBannerWrapperAdapter.onResume();
            }
        }
    }


    /**
     * Undoes the radio registration made in onCreate and saves the red-dot cache a final time.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mPlayController.onDestroy(getContext());
        LogUtil.i("jing", "DiscoveryHomePageFragment -> onDestroy  >>>>>>>>>>> ");
        isAutoRefreshGoods = false;
        RadioHelper.unRegistRadioStateChangeListener(this);
        if (mRedDotCache != null) {
            SpHelper.saveBubbleData(mRedDotCache.toString());
        }
    }

    /**
     * Removes the nested-scroll hook set in onActivityCreated; the root view itself is kept for
     * reuse.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NestedViewHelper.unRegisterNestedScrollViewListener(this);
    }

    /**
     * Stops the list spinner if the list exists, then tells the nested host that the refresh is
     * over, with the fragment as sender and the activity as receiver.
     */
    public void notifyRefreshComplete() {
        if (mAHList != null) {
            mAHList.onRefreshComplete();
        }
        int sendCode = NestedViewHelper.getCode(this);
        Activity activity = getActivity();
        int receiverCode = NestedViewHelper.getCode(activity);
        NestedViewHelper.notifyRefreshCompleted(sendCode, receiverCode);
    }

    /**
     * Builds the ad request from the client version, device id, location and a fixed list of area
     * ids. The answer arrives through the delegate set in initView, and
     * onReceiveInfoStreamAdvertData sorts it by those same area ids.
     */
    private void loadInfoStreamAdvert() {
        if (mStreamAdvertRequest == null) {
            return;
        }
        HashMap<String, String> paramPairsMap = new HashMap<>();
        paramPairsMap.put("v", AHClientConfig.getInstance().getAhClientVersion());
        paramPairsMap.put("deviceid", DeviceHelper.getIMEI());
        paramPairsMap.put("city", "0");
        paramPairsMap.put("areaid", "7051,7053,7052,7054,7055,7056,7057");
        paramPairsMap.put("lng", LocationHelper.getInstance().getCurrentLongitude());
        paramPairsMap.put("lat", LocationHelper.getInstance().getCurrentLatitude());
        paramPairsMap.put("gps_city", LocationHelper.getInstance().getCurrentCityId(false));
        paramPairsMap.put("abtest", "204");
        mStreamAdvertRequest.loadSDKAdvert(paramPairsMap);
    }

    /**
     * Set after the first non-null car answer; from then on, failures no longer switch the car
     * header to the network-error state.
     */
    private boolean isAlreadySuccessBefore = false;
    /**
     * Armed by onActivityResult for request 111, and consumed in queryCarInfo when an answer has
     * no usable default car.
     */
    private boolean isCanSetDefaultJumpSwitch = false;

    /**
     * A null answer keeps the same entity object but clears its car, icons, error flag and words
     * flag, so the header shows the no-car state. A non-null answer replaces the entity, carries
     * over the earlier valuation price, puts the entity back at list index 0, and tries the
     * one-time location and restriction lookup.
     */
    public void queryCarInfo(final boolean mOnlyReadCache, boolean mIsClearAllCache) {
        mDiscoveryDefaultCarInfoServant.getDataList(new ResponseListener<DiscoveryDefaultCarInfoEntity>() {

            @Override
            public void onReceiveData(
                    DiscoveryDefaultCarInfoEntity discoveryDefaultCarInfoEntity,
                    EDataFrom eDataFrom, Object o) {
                if (discoveryDefaultCarInfoEntity == null) {
                    if (mDiscoveryDefaultCarInfoEntity != null) {
                        mDiscoveryDefaultCarInfoEntity.setDefaultcar(null);
                        mDiscoveryDefaultCarInfoEntity.setIconlist(new ArrayList<>());
                        mDiscoveryDefaultCarInfoEntity.setNetError(false);
                        mDiscoveryDefaultCarInfoEntity.setWordsflag(0);
                    }

                    if (mDiscoveryListItemNewAdapter != null) {
                        mDiscoveryListItemNewAdapter.notifyDataSetChanged();
                    }
                } else {
                    isAlreadySuccessBefore = true;
                    updateCarSubInfo(discoveryDefaultCarInfoEntity);
                    mDiscoveryDefaultCarInfoEntity.setNetError(false);
                    insertCarInfoIntoDataList(0, mDiscoveryDefaultCarInfoEntity);
                    requestPermissionAndQuaryLimit();
                    // A missing car, or an autoid of -1 or 0, counts as having no default car.
                    // With the switch armed, wordsflag 0 turns on the adapter's auto jump and
                    // disarms; wordsflag 1 only disarms; any other value keeps the switch armed
                    // for the next answer.
                    if ((mDiscoveryDefaultCarInfoEntity.getDefaultcar() == null
                            || mDiscoveryDefaultCarInfoEntity.getDefaultcar().getAutoid() == -1
                            || mDiscoveryDefaultCarInfoEntity.getDefaultcar().getAutoid() == 0)
                            && isCanSetDefaultJumpSwitch) {
                        if (mDiscoveryDefaultCarInfoEntity.getWordsflag() == 0) {
                            mDiscoveryListItemNewAdapter.setDefaultCarAutoJumpSwitch(true);
                            isCanSetDefaultJumpSwitch = false;
                        } else if (mDiscoveryDefaultCarInfoEntity.getWordsflag() == 1) {
                            isCanSetDefaultJumpSwitch = false;
                        }
                    }
                    if (mDiscoveryListItemNewAdapter != null && isAdded()) {
                        mDiscoveryListItemNewAdapter.setCardData(mCardDataList);
                    }
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {
                // Before any success, the header switches to the network-error state; after one,
                // the last good data stays.
                if (isAlreadySuccessBefore == false) {
                    mDiscoveryDefaultCarInfoEntity.setNetError(true);
                    insertCarInfoIntoDataList(0, mDiscoveryDefaultCarInfoEntity);
                    mDiscoveryListItemNewAdapter.setCardData(mCardDataList);
                }
                super.onFailure(error, o);
            }
        }, mOnlyReadCache, mIsClearAllCache);
    }

    /**
     * Set true by onRefresh and onResume, and cleared by refreshLimit when today's entry is found.
     */
    boolean needQuaryLimit = true;
    /**
     * Once true, requestPermissionAndQuaryLimit does nothing, so the permission request and the
     * limit query happen at most once per instance.
     */
    boolean isFirstRequest = false;
    private int mScreenHeight = 0;
    private boolean isShowShortCutIcon = false;

    /**
     * Runs only when no earlier call got through and an activity exists; a denied permission
     * leaves the adapter's limit numbers untouched.
     */
    private void requestPermissionAndQuaryLimit() {
        if (!(isFirstRequest || getActivity() == null)) {
            isFirstRequest = true;
            AHMapLocationFactory.requestLocationPermission(getActivity(), new AHMapLocationFactory.LocationPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions) {
                    quaryLimit();
                }

                @Override
                public void onDenied(List<String> permissions) {
                }
            });
        }
    }

    /**
     * The new entity replaces the old one, but a non-empty valuation price from the old default
     * car is copied onto the new default car, overriding whatever price the new answer carries.
     * For example, an old price "12.5" stays "12.5" after any later answer that has a default car.
     */
    private void updateCarSubInfo(DiscoveryDefaultCarInfoEntity temp) {
        String oldValue = "";
        if (mDiscoveryDefaultCarInfoEntity != null && mDiscoveryDefaultCarInfoEntity.getDefaultcar() != null) {
            oldValue = mDiscoveryDefaultCarInfoEntity.getDefaultcar().getValuationPrice();
        }
        mDiscoveryDefaultCarInfoEntity = temp;
        if (!TextUtils.isEmpty(oldValue)) {
            if (mDiscoveryDefaultCarInfoEntity.getDefaultcar() != null) {
                mDiscoveryDefaultCarInfoEntity.getDefaultcar().setValuationPrice(oldValue);
            }
        }
    }

    /**
     * Starts location and the restriction query side by side, with one shared callback. A null or
     * failed answer falls back to the servant's cached response. Only when that is also missing
     * does the callback get the network error message, which empties the numbers.
     */
    private void quaryLimit() {
        LimiteCallBack limiteCallBack = new LimiteCallBack();
        LimitLocationUtil.startLocation(getActivity(), limiteCallBack);
        mDiscoveryLimiteServant.query(new ResponseListener<DiscoveryLimitResponse>() {
            @Override
            public void onReceiveData(DiscoveryLimitResponse discoveryLimitResponse, EDataFrom eDataFrom, Object o) {
                if (discoveryLimitResponse == null) {
                    discoveryLimitResponse = mDiscoveryLimiteServant.useCacheBean();
                }
                if (discoveryLimitResponse == null) {
                    limiteCallBack.onError("网络异常，请稍后重试");
                } else {
                    limiteCallBack.onAction(null, discoveryLimitResponse);
                }

            }

            @Override
            public void onFailure(AHError error, Object o) {
                super.onFailure(error, o);
                DiscoveryLimitResponse limitResponse = mDiscoveryLimiteServant.useCacheBean();
                if (limitResponse == null) {
                    limiteCallBack.onError("网络异常，请稍后重试");
                } else {
                    limiteCallBack.onAction(null, limitResponse);
                }
            }
        });
    }

    /**
     * Removes a car entity found at index 0 before inserting, so repeated car answers keep a
     * single header; a car entity elsewhere in the list is not looked for. The method is
     * synchronized on the fragment.
     */
    private synchronized void insertCarInfoIntoDataList(int position, DiscoveryDefaultCarInfoEntity entity) {
        if (mCardDataList.size() > 0) {
            Object mObj = mCardDataList.get(0);
            if ((mObj instanceof DiscoveryDefaultCarInfoEntity)) {
                mCardDataList.remove(0);
            }
        }
        mCardDataList.add(position, entity);
    }

    // 历史浏览车型--支持3个车型
    private void initSpecHistory() {
        List<FavoritesDBEntity> listHistory = null;
        // Cleared first, so a repeat call does not add to older ids; with no history, or a null
        // result, the string stays empty.
        mHistorySpecList.setLength(0);
        ArrayList<CarSpec> specsHistory = new ArrayList<>();
        // Type id 2 selects the browsed-history records from the history provider.
        listHistory = getHistoryData(2);
        Gson gson = new Gson();
        if (listHistory != null && listHistory.size() > 0) {
            int listSize = 0;
            // At most the first three records are used; with five stored, only indexes 0 to 2 are
            // parsed.
            if (listHistory.size() >= 3) {
                listSize = 3;
            } else {
                listSize = listHistory.size();
            }
            for (int i = 1; i <= listSize; i++) {
                FavoritesDBEntity mHistoryEntity = listHistory.get(i - 1);
                String contenTempt = mHistoryEntity.getContent();
                CarSpec mCarSpec = gson.fromJson(contenTempt, CarSpec.class);
                specsHistory.add(mCarSpec);
            }
            if (specsHistory != null && specsHistory.size() > 0) {
                for (int i = 0; i < specsHistory.size(); i++) {
                    CarSpec mCarSpec = specsHistory.get(i);
                    String mTempId = "" + mCarSpec.getId();
                    mHistorySpecList.append(mTempId + ",");
                }
                // Drops the trailing comma. For example, ids 101, 202 and 303 build "101,202,303,"
                // and the cut leaves "101,202,303".
                mHistorySpecList.setLength(mHistorySpecList.length() - 1);
            }
        }
    }

    private static final String CONTENT_HOME_ADDRESS = "content://com.calbedor.main.me.data.histories/gethistorydata";
    public static final String RESULT_CODE = "returncode";
    public static final String RESULT = "result";


    /**
     * Asks the history provider for records of typeId and parses a JSON object holding returncode
     * and result.list. It returns an empty list when the string is empty, the code is not 0, or
     * result is missing. It returns null when parsing throws, so callers must handle both
     * outcomes.
     */
    public static List<FavoritesDBEntity> getHistoryData(int typeId) {
        Uri uriForAddress = Uri.parse(CONTENT_HOME_ADDRESS).buildUpon().appendQueryParameter("typeid",
                String.valueOf(typeId)).build();
        String strData = PluginDataHelper.getData(uriForAddress);
        List<FavoritesDBEntity> list = new ArrayList<>();
        if (!TextUtils.isEmpty(strData)) {
            try {
                JSONObject jsonObjectRoot = new JSONObject(strData);
                int returnCode = jsonObjectRoot.getInt(RESULT_CODE);
                if (returnCode == RESULT_OK && jsonObjectRoot.has(RESULT)) {
                    JSONObject jsonObjectResult = jsonObjectRoot.getJSONObject(RESULT);
                    JSONArray jsonArrayList = jsonObjectResult.getJSONArray("list");
                    for (int i = 0; i < jsonArrayList.length(); i++) {
                        FavoritesDBEntity temp = new FavoritesDBEntity();
                        JSONObject jsonTemp = jsonArrayList.getJSONObject(i);
                        temp.setTypeId(jsonTemp.getInt("typeid"));
                        temp.setTimestamp(jsonTemp.getString("timestamp"));
                        temp.setContentId(jsonTemp.getInt("contentid"));
                        temp.setContent(jsonTemp.getString("content"));
                        list.add(temp);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                list = null;
            }
        }
        return list;
    }

    private boolean isLoadingInfoStreamServant = false;
    private boolean isInfoStreamloadmore = true;
    private boolean isLoadingGoodServant = false;

    private int adOffsetPos = 0;
    private boolean isOnResume = false;
    private boolean isResume = false;
    private boolean isFragmentVisible = false;
    /**
     * Mutes or plays list videos from scroll events; OriginalScrollListener forwards to it only
     * while the fragment is visible.
     */
    private MutePlayOnScrollListener mMuteListener = new MutePlayOnScrollListener();
    /**
     * Driven by this fragment's onResume, onPause, setUserVisibleHint and onDestroy.
     */
    private PlayListController mPlayController = new PlayListController();


    /**
     * Adds video mute handling on top of AnimOnScrollListener; the superclass is called in both
     * methods, so its animation logic still runs.
     */
    private class OriginalScrollListener extends AnimOnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (isFragmentVisible) {
                mMuteListener.onScrollStateChanged(view, scrollState);
            }
            super.onScrollStateChanged(view, scrollState);
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            int visibleEnd = firstVisibleItem + visibleItemCount;
            if (isFragmentVisible) {
                mMuteListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Mirrors the host's stick-top state, as reported by the nested-scroll callback.
     */
    private boolean isNestedStickTop;

    /**
     * Read from the arguments' inside key; the value 1 turns on page-view tracking.
     */
    int inside = 0;
    // 请求最新卡片列表返回的枚举字段，用于发现tab页面统计
    private int mIsSmartRecommendPvType = 0;
    /**
     * Taken from the second goods element of the latest card answer, and sent as pvid in the
     * page-view parameters.
     */
    private String pvid = "";

    public void analyticsShowPvParamsRedPacketRain() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithShowParams("red_packet_rain", params);
    }

    public void analyticsClickPvParamsDiscoveryRefresh() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithParams("discovery_refresh", params);
    }

    /**
     * Tap on the header's refresh: logs the click, then reloads car info from the network and
     * clears the cache.
     */
    public void clickRefreshDefaultCar() {
        analyticsClickPvParamsDiscoveryHomepageClickRefresh();
        queryCarInfo(false, true);
    }

    public void analyticsClickPvParamsDiscoveryHomepageClickRefresh() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        UmsAnalytics.postEventWithParams("owner_lover_add_no_car_refresh", params);
    }

    public void analyticsShowPvParamsLimit() {
        DiscoveryUmsParam params = new DiscoveryUmsParam();
        params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        UmsAnalytics.postEventWithShowParams("discovery_traffic_restriction_warn", params);
    }

    /**
     * Rebuilds the page-view parameter set from current state, placing each value at a fixed
     * position 1 to 5: user id, smart-recommend type, pvid, the default car's autoid (empty
     * without a car) and the A/B version. mPvParams is replaced rather than updated, so this is
     * re-run after those values change.
     */
    private void initPvParam() {
        String autoId = "";
        if (mDiscoveryDefaultCarInfoEntity != null && mDiscoveryDefaultCarInfoEntity.getDefaultcar() != null) {
            autoId = mDiscoveryDefaultCarInfoEntity.getDefaultcar().getAutoid() + "";
        }
        String abVersionString = "old";
        if (!TextUtils.isEmpty(homepagechangestyle)) {
            abVersionString = homepagechangestyle;
        }
        DiscoveryUmsParam map = new DiscoveryUmsParam();
        map.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
        map.put("typeid", String.valueOf(mIsSmartRecommendPvType), 2);
        map.put("pvid", pvid, 3);
        map.put("objectid", autoId, 4);
        map.put("abversion", abVersionString, 5);
        mPvParams = map;
        setPvLabel("discovery_page");
    }

    /**
     * Mirrors onResume: pauses video and banner, saves red dots, marks the adapter invisible and,
     * when inside is 1, ends the page view. isResume is cleared, so later visibility changes no
     * longer start or end page views.
     */
    @Override
    public void onPause() {
        mPlayController.onPause(getContext(), getUserVisibleHint());
        mBannerWrapperAdapter.onPause();
        if (mRedDotCache != null) {
            SpHelper.saveBubbleData(mRedDotCache.toString());
        }
        if (getUserVisibleHint()) {
            mDiscoveryListItemNewAdapter.setVisibleToUser(false);
        }
        super.onPause();
        isResume = false;
        if (inside == 1) {
            endPv();
        }
    }

    private boolean isMenuVisible;

    /**
     * Records the new visibility, then passes the current page-view parameters to
     * addPvForMenuVisible on every call, even when the value did not change.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (this.isMenuVisible != menuVisible) {
            this.isMenuVisible = menuVisible;
        }
        addPvForMenuVisible(mPvParams);
    }


    /**
     * Only request 111 with Activity.RESULT_OK has an effect: it arms isCanSetDefaultJumpSwitch,
     * so the next car answer without a default car can turn on the adapter's auto jump.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (mContext != null && isAdded()) {
                }
            }
        } else if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {
                if (mContext != null && isAdded()) {
                }
            }
        } else if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                if (mContext != null && isAdded()) {
                    if (mDiscoveryListItemNewAdapter != null) {
                        isCanSetDefaultJumpSwitch = true;
                    }
                }
            }
        } else if (requestCode == REQUESTCOED_JUMP_TO_LOGIN_FORBU) {
            if (resultCode == Activity.RESULT_OK) {
                if (mContext != null && isAdded()) {
                    if (mDiscoveryListItemNewAdapter != null) {
                    }
                }
            }
        } else if (requestCode == REQUESTCOED_JUMP_TO_ADD_CAR_FORBU) {
            if (resultCode == Activity.RESULT_OK) {
                if (mContext != null && isAdded()) {
                    if (mDiscoveryListItemNewAdapter != null) {
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    public void onSkinChangedFragment() {
    }

    /**
     * The else branch, a dialog offering to add a car, runs only when the fragment is added, has
     * an activity, and has no default car with a non-zero autoid. Otherwise the stored view id
     * picks one of three destinations, each logged with controltype 1, 2 or 3. An id matching none
     * of the three opens nothing.
     */
    void handleBuPortClick() {
        if (mDiscoveryDefaultCarInfoEntity != null
                && mDiscoveryDefaultCarInfoEntity.getDefaultcar() != null
                && mDiscoveryDefaultCarInfoEntity.getDefaultcar().getAutoid() != 0
                || getActivity() == null || !isAdded()) {
            DiscoveryUmsParam params = new DiscoveryUmsParam();
            String busUserId = (UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0");
            params.put("userid", busUserId, 1);
            // 保养
            if (mBUPortViewid == R.id.ll_bbgl) {
                try {
                    params.put("controltype", "1", 2);
                    UmsAnalytics.postEventWithParams("usecar_page_original_card", params);
                    // 文件id
                    String fileId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getFileid();
                    // 车型id
                    String specId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getSpecid();
                    // The inner route is formatted first and then URL-encoded into the outer
                    // link's url parameter, so its ?, & and = stay inside one value. For example,
                    // fileid 5 and specid 7 with no logged-in user give visitorid "0".
                    String urlMid = "rn://CarService_GarageRN/MaintenanceTab?fileid=%s&specid=%s&visitorid=%s";
                    String autoHome = "autohome://rninsidebrowser?url=%s";
                    String rnUrl = String.format(urlMid, fileId, specId, (UserHelper.getUser() != null ? String.valueOf(UserHelper.getUser().getUserId()) : "0"));
                    String url = String.format(autoHome, URLEncoder.encode(rnUrl, "utf-8"));
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    IntentHelper.startActivity(getActivity(), mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (mBUPortViewid == R.id.ll_czxc) {
                try {
                    params.put("controltype", "2", 2);
                    UmsAnalytics.postEventWithParams("usecar_page_original_card", params);

                    String urlOld = "autohome://carfriend/circlesquare";
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlOld));
                    IntentHelper.startActivity(getActivity(), mIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (mBUPortViewid == R.id.ll_phb) {
                try {
                    params.put("controltype", "3", 2);
                    UmsAnalytics.postEventWithParams("usecar_page_original_card", params);
                    // Uses the same two-step build as the first entry, filled from the default
                    // car's series, city, auto and cert ids.
                    String seriesId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getSeriesid();
                    String cityId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getCityid();
                    String autoId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getAutoid();
                    String certId = "" + mDiscoveryDefaultCarInfoEntity.getDefaultcar().getCertid();
                    String urlMid = "rn://CarService_GarageRN/RankTab?seriesid=%s&cityid=%s&autoid=%s&certid=%s";
                    String autoHome = "autohome://rninsidebrowser?url=%s";
                    String rnUrl = String.format(urlMid, seriesId, cityId, autoId, certId);
                    String url = String.format(autoHome, URLEncoder.encode(rnUrl, "utf-8"));
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    IntentHelper.startActivity(getActivity(), mIntent);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // 没有默认车，提示跳转添加
            AHAlertDialog.Builder mBuilder = new AHAlertDialog.Builder(
                    getActivity());
            mBuilder.setTitle("我是车主");
            mBuilder.setMessage("请先添加爱车信息，匹配精彩内容");
            mBuilder.setNegativeButton("稍后",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            mBuilder.setPositiveButton("去添加",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                // The add-car route carries setdefaultcar=1, and the result comes
                                // back under request code 904.
                                String str = "rn://CarService_GarageRN/AddOrUpdateCar?fromsource=0&setdefaultcar=1&ishideocr=1";
                                String url = "autohome://rninsidebrowser?url=" + URLEncoder.encode(str, "utf-8");
                                Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                IntentHelper.startActivityForResult(getActivity(), mIntent, REQUESTCOED_JUMP_TO_ADD_CAR_FORBU);
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                        }
                    });
            mBuilder.show();
        }
    }

    // 接收信息流广告请求结果
    @Override
    public void onReceiveInfoStreamAdvertData(AdvertResultBean resultBean) {
        // Splits the answer by area id into info-stream ads (7054 to 7057) and banner ads (7051 to
        // 7053). Items that are null, lack an area id or carry another id are dropped. A null or
        // empty answer changes nothing.
        List<AdvertItemBean> list = resultBean == null ? null : resultBean.list;
        if (!CollectionUtils.isEmpty(list)) {
            List<AdvertItemBean> infostreamADlist = null;
            List<AdvertItemBean> focusADlist = null;
            for (int i = 0; i < list.size(); i++) {
                AdvertItemBean bean = list.get(i);
                if (bean == null || TextUtils.isEmpty(bean.areaid)) {
                    continue;
                }
                if ("7054".equals(bean.areaid) || "7055".equals(bean.areaid) || "7056".equals(bean.areaid) || "7057".equals(bean.areaid)) {
                    if (infostreamADlist == null) {
                        infostreamADlist = new ArrayList<>();
                    }
                    infostreamADlist.add(bean);
                } else if ("7051".equals(bean.areaid) || "7053".equals(bean.areaid) || "7052".equals(bean.areaid)) {
                    if (focusADlist == null) {
                        focusADlist = new ArrayList<>();
                    }
                    focusADlist.add(bean);
                }
            }
            // adList is replaced even with null when the answer has no info-stream ads, and the
            // banner adapter receives the focus list even when it is null.
            adList = infostreamADlist;
            if (!CollectionUtils.isEmpty(infostreamADlist)) {
                if (mDiscoveryListItemNewAdapter != null) {
                    adOffsetPos = mDiscoveryListItemNewAdapter.getAdOffset();
                }
                setupADData(infostreamADlist);
            }

            if (mBannerWrapperAdapter != null) {
                mBannerWrapperAdapter.setAdvertData(focusADlist);
            }
        }
    }

    @Override
    public void onInfoStreamAdvertFailure(AHError error, Object o) {
        // Clears the stored ads; the change reaches the list on the next updateInfoStreamADView
        // call.
        adList = null;
    }

    /**
     * Reads the ad offset from the adapter before placing ads, since card and info-stream updates
     * move where ads begin.
     */
    private void updateInfoStreamADView() {
        if (mDiscoveryListItemNewAdapter != null) {
            adOffsetPos = mDiscoveryListItemNewAdapter.getAdOffset();
            setupADData(adList);
        }
    }

    /**
     * Maps each ad to list position posindex - 1 + adOffsetPos, so posindex 3 with offset 5 lands
     * at 7. Two ads with the same posindex share a key, and the later one wins. With no ads, both
     * outer adapters are emptied. An offset of -1 leaves both adapters as they were. Ads with
     * addata go to the SDK adapter, and every ad goes to the visibility adapter for exposure
     * counting.
     */
    private void setupADData(List<AdvertItemBean> list) {
        SparseArray<AdvertItemBean> mapping = new SparseArray<>();
        if (list == null || list.size() <= 0 || mInfoStremSDKAdapter == null || mVisFuncAdapter == null) {
            if (mInfoStremSDKAdapter != null && mVisFuncAdapter != null) {
                mInfoStremSDKAdapter.setData(null);
                mVisFuncAdapter.setData(mapping);
            }
            return;
        }
        if (adOffsetPos != -1) {
            SparseArray<AdvertItemBean> sdkAdvertMapping = new SparseArray<>();
            for (int i = 0; i < list.size(); i++) {
                AdvertItemBean adBean = list.get(i);
                if (adBean == null || TextUtils.isEmpty(adBean.areaid)) {
                    continue;
                }
                //存储所有广告，参与曝光统计
                mapping.put(adBean.posindex - 1 + adOffsetPos, adBean);
                //存储有广告数据的，参与原子组件广告请求
                if (adBean.addata != null) {
                    sdkAdvertMapping.put(adBean.posindex - 1 + adOffsetPos, adBean);
                }
            }
            //优先更新广告数据
            if (sdkAdvertMapping.size() != 0) {
                mInfoStremSDKAdapter.setData(sdkAdvertMapping);
            } else {
                mInfoStremSDKAdapter.setData(null);
            }
            //最后更新广告曝光统计数据
            mVisFuncAdapter.setData(mapping);
        }

    }


}
