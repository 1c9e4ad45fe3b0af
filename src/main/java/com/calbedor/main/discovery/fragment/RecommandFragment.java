/*
 * Shows a recommendation feed in a pull-up-to-load list and routes taps on its cards to video,
 * immersive-list, small-video, image-detail or scheme pages. Loading is lazy and needs a set order
 * of calls. onCreateView sets isInit, onActivityCreated creates the ad request, and each
 * visibility change runs lazyLoad, which compares the host activity's current car and location
 * with the stored ones. A request goes out only when shouldRefresh is set. Each page of cards from
 * FeedListServant is appended to mInfoStreamDataList and shown through a chain of three adapters,
 * and the last ad list is laid over it by list position. Page-view begin/end events, shown items
 * and clicks are reported through DataCenterRepoter and UmsAnalytics.
 */
package com.calbedor.main.discovery.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.advertsdk.common.adapter.AdvertVisFuncAdapter2;
import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.advertsdk.common.bean.AdvertResultBean;
import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.ImageDetailActivity;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.adapter.CommonSubPageAdapter;
import com.calbedor.main.discovery.advert.adapter.AdvertInfoStreamSDKAdapter;
import com.calbedor.main.discovery.advert.reqesut.DiscoveryInfoStreamAdvertRequest;
import com.calbedor.main.discovery.bean.BaseNewsEntity;
import com.calbedor.main.discovery.bean.LocationEntity;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.SmallVideoEntity;
import com.calbedor.main.discovery.bean.UVideoEntity;
import com.calbedor.main.discovery.bean.VideoEntity;
import com.calbedor.main.discovery.bean.card.AbsArticleCardEntity;
import com.calbedor.main.discovery.bean.card.BaseCardViewData;
import com.calbedor.main.discovery.bean.card.CardEntity;
import com.calbedor.main.discovery.bean.card.CommonCardData;
import com.calbedor.main.discovery.constant.DiscoveryUmsParam;
import com.calbedor.main.discovery.factory.NewsEntityFactory;
import com.calbedor.main.discovery.fragment.callback.ISubPageDataProtocol;
import com.calbedor.main.discovery.fragment.lazyfragment.LazyFragmentPagerAdapter;
import com.calbedor.main.discovery.servant.FeedListServant;
import com.calbedor.main.discovery.servant.video.DataResult;
import com.calbedor.main.discovery.util.ABUtil;
import com.calbedor.main.discovery.util.ActivityUtils;
import com.calbedor.main.discovery.util.BaseCardViewBinder;
import com.calbedor.main.discovery.util.CommonUtils;
import com.calbedor.main.discovery.util.DataParser;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.main.discovery.util.SchemaUtil;
import com.calbedor.main.discovery.util.UmsAnalyticUtil;
import com.calbedor.main.discovery.util.datacenter.DataCenterRepoter;
import com.calbedor.main.discovery.video.ArticlePlayManager;
import com.calbedor.main.discovery.video.FeedItem;
import com.calbedor.main.discovery.video.ImmersiveAnimHelper;
import com.calbedor.main.discovery.video.PlayListController;
import com.calbedor.main.discovery.video.ResumeView;
import com.calbedor.main.discovery.video.listener.MutePlayOnScrollListener;
import com.calbedor.main.discovery.video.util.ContinuedPlayUtils;
import com.calbedor.main.discovery.view.cardView.SmallVideoSlideCardView;
import com.calbedor.main.discovery.view.scrollablelayout.ScrollableHelper;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.cardbox.nonoperate.BaseCardView;
import com.calbedor.mainlib.business.cardbox.nonoperate.VideoBizCardView_V2;
import com.calbedor.mainlib.business.view.videoplayer.widget.ahvideobizview.AHVideoBizView;
import com.calbedor.mainlib.common.constant.AHClientConfig;
import com.calbedor.mainlib.common.location.LocationHelper;
import com.calbedor.mainlib.common.util.DeviceHelper;
import com.calbedor.mainlib.common.util.IntentHelper;
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 *  推荐
 */

public class RecommandFragment extends BaseFragment implements ResumeView ,RefreshableView.OnRefreshListener,
        ScrollableHelper.ScrollableContainer,DiscoveryInfoStreamAdvertRequest.DiscoveryInfoStreamAdvertDelegate, BaseCardViewBinder.TagClickListener, AdapterView.OnItemClickListener, ISubPageDataProtocol, LazyFragmentPagerAdapter.ILazyLoadFragment {

    private static final String TAG = "RecommandFragment";
    private Context mContext = this.getActivity();
    /**
     * Footer text shown when the server reports no further pages. initView installs it on the list
     * footer.
     */
    private final String noMoreDataText = "暂无更多推荐";
    /**
     * Footer text shown by showFooterInfoError when a load-more request fails.
     */
    private final String loadErrorText = "获取失败，上拉重试";
    private AHRefreshableListView mAHList;// 主列表
    private View mRootView;
    /**
     * Middle link of the adapter chain: it wraps the card adapter and holds the SDK ads, which
     * setupADData keys by list position.
     */
    private AdvertInfoStreamSDKAdapter mInfoStremSDKAdapter;//信息流广告适配器(sdk)
    /**
     * Last filtered ad list from onReceiveInfoStreamAdvertData. updateInfoStreamADView reapplies
     * it after every data load, so ads stay placed when the card list is replaced or extended.
     */
    private List<AdvertItemBean> adList;
    /**
     * Innermost adapter holding the cards. The list itself is given mVisFuncAdapter, so positions
     * seen in click and scroll callbacks include ad slots.
     */
    private CommonSubPageAdapter adapter;// 主列表适配器
    private AdvertVisFuncAdapter2 mVisFuncAdapter;//信息流广告适配器(可视化)
    private AHErrorLayout errorLayout;

    /**
     * Added to an ad's 1-based posindex minus one to get its list slot. It stays 0 here, so
     * posindex 3 lands in slot 2. A value of -1 makes setupADData skip placement.
     */
    private int adOffsetPos = 0;

    private FeedListServant mFeedListServant = null;//数据接口
    private int mInfoStreamPageIndex = 1;
    /**
     * Cards shown in the list. A successful first-page response (op 0) clears it, and each page is
     * appended before DataParser.mergeData folds in the card list.
     */
    private ArrayList<BaseCardViewData> mInfoStreamDataList = new ArrayList<BaseCardViewData>();//数据源
    /**
     * Set only by onLoadMore and cleared on any response or error. It keeps a second load-more
     * request from starting while one is in flight.
     */
    private boolean isLoadingInfoStreamServant = false;//网络请求中标志位

    private DiscoveryInfoStreamAdvertRequest mStreamAdvertRequest;//信息流广告

    /**
     * Copied from the server's isLoadMore flag. onLoadMore asks for another page only while it is
     * true, and the cache fallback in onResponseError forces it false.
     */
    private boolean isInfoStreamloadmore;

    /**
     * Gates scroll-driven autoplay, mute handling and exposure tracking. The visibility hint sets
     * it, onResume sets it true and onPause sets it false.
     */
    private boolean isVisibleFragment = true; //fragment是否可见

    /**
     * True between onResume and onPause. isOnResumed reports it to the ResumeView callers.
     */
    private boolean isResumed;

    private ListScrollListener pListScrollListener = new ListScrollListener();//滑动事件监听

    /**
     * Told about resume, pause and visibility changes. It is handed to slide cards that lack a
     * controller, and set to continued play when a tapped card matches the video that is playing.
     */
    private PlayListController mPlayController = new PlayListController();
    private MutePlayOnScrollListener muteListener = new MutePlayOnScrollListener();

    //数据中心上报，统计pv
    private static final String FEEDTYPE = "feedtype";
    private static final String PVLABEL = "pvLabel";
    /**
     * Created in onCreate with pvLabel. initView passes it to the servant, and it then collects
     * requests, shown items and clicks.
     */
    private DataCenterRepoter mDataCenterRepoter;

    /**
     * Operation of the last request: 0 for a fresh first page, 2 for the next page.
     * onResponseError reads this field, not the request's parameter, to choose between a footer
     * error and the cache fallback.
     */
    private int op =0;
    private String cityid = "110100";//北京
    private String pid = "110100";//北京
    private String seriesid = "0";

    /**
     * True only between onCreateView and onDestroyView. loadPageData and lazyLoad do nothing while
     * it is false, because the list and error layout may not exist.
     */
    private boolean isInit = false;
    private boolean isLoad = false;

    /**
     * Last car and location used for a request. They are compared with equals to decide whether
     * the feed must be reloaded.
     */
    private MyCarEntity mMyCarEntity = null;
    private LocationEntity mLocationEntity = null;
    /**
     * Page number sent with the next request. It is reset to 1 for a refresh and raised by one
     * after each page is accepted, so a refresh followed by two load-mores asks for pages 1, 2 and
     * 3.
     */
    private int mPageIndex = 1;
    /**
     * Starts true so the first visible load always fetches. loadPageData clears it once it has
     * started a request, and a changed car or location sets it again.
     */
    private boolean shouldRefresh = true;

    private int feedtype = -1;
    private String pvLabel = "";
    private int tabIndex = 0;

    /**
     * Keeps beginPv and endPv strictly alternating. For example, onResume followed by a visible
     * hint calls beginPv once, because the second call finds PV_TYPE_BEGIN already stored.
     */
    protected int pvPreType = 2;//上一次pv状态 1:pvBegin ；2：pvEnd

    protected static final int PV_TYPE_BEGIN = 1;
    protected static final int PV_TYPE_END = 2;

    @Override
    public boolean isOnResumed() {
        return isResumed;
    }

    /**
     * TAG点击回调，按scheme跳转
     * @param scheme
     */
    @Override
    public void tagClickCallBack(String scheme) {
        // Without an attached activity or with an empty scheme the tap is ignored. Otherwise the
        // scheme becomes the intent's data URI and IntentHelper starts whatever handles it.
        if (getActivity() != null && !TextUtils.isEmpty(scheme)){
            Uri uri = Uri.parse(scheme).buildUpon().build();
            Intent intent = new Intent();
            intent.setData(uri);
            IntentHelper.startActivity(getActivity(),intent);
        }
    }

    /**
     * Stores the entities without loading anything. A refresh is flagged only when both the old
     * and new values are non-null and differ; the first call, when the stored values are still
     * null, relies on shouldRefresh starting true.
     */
    @Override
    public void setPageData(MyCarEntity carEntity, LocationEntity locationEntity) {

        if (carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity)){
            shouldRefresh = true;
        }
        if (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity)){
            shouldRefresh = true;
        }
        mMyCarEntity = carEntity;
        mLocationEntity = locationEntity;
    }

    @Override
    public void loadPageData(MyCarEntity carEntity, LocationEntity locationEntity) {
        // Before the view exists the list, adapters and error layout are null, so the call is
        // dropped. lazyLoad calls this again once the fragment is created and visible.
        if (!isInit){
            return;
        }

        if (carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity)){
            shouldRefresh = true;
        }
        if (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity)){
            shouldRefresh = true;
        }

        // Nothing changed since the last load and no refresh is pending, so the list already shown
        // is kept.
        if (!shouldRefresh){
            return;
        }
        // Rewinds to the first page. Setting op to 0 makes both the success path and the error
        // path treat the response as a fresh list.
        mPageIndex = 1;
        op = 0;
        //广告
        loadInfoStreamAdvert();
        shouldRefresh = false;
        // These copies are kept as strings. The request itself reads mLocationEntity directly, so
        // that field must be set before loadInfoStreamData runs.
        cityid = locationEntity.getCid()+"";
        pid = locationEntity.getPid()+"";
        seriesid = carEntity == null ? "0" : carEntity.getSeriesid()+"";
        mMyCarEntity = carEntity;
        // showLoading puts the error layout into error type 4 until a response hides it.
        loadInfoStreamData(0,true);

    }

    /**
     * Builds the fragment with its tab index, feed type, page-view label, car and location in the
     * arguments. setIsExistViewPage(true) marks it as hosted inside a parent pager.
     */
    public static final RecommandFragment newInstance(int tabIndex ,String pvLabel , int feedtype,MyCarEntity carEntity,LocationEntity locationEntity) {
        RecommandFragment fragment = new RecommandFragment();
        //在父视图中
        fragment.setIsExistViewPage(true);
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", tabIndex);
        bundle.putInt(FEEDTYPE, feedtype);
        bundle.putString(PVLABEL, pvLabel);
        bundle.putParcelable("carEntity",carEntity);
        bundle.putParcelable("locationEntity",locationEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        muteListener.setDataCenterRepoter(mDataCenterRepoter);

        // Arguments may be absent when the fragment was not built through newInstance. feedtype,
        // pvLabel and tabIndex then keep their field defaults.
        Bundle bundle = getArguments();
        if (bundle != null){
            feedtype = bundle.getInt(FEEDTYPE);
            pvLabel = bundle.getString(PVLABEL);
            tabIndex = bundle.getInt("tabIndex");
        }
        // Must follow the bundle read, because initPvParam only builds page-view params when
        // pvLabel is non-empty.
        initPvParam();
        // Must exist before onCreateView, since initView hands it to the feed servant and onPause
        // and the click and scroll handlers call it without a null check.
        mDataCenterRepoter = new DataCenterRepoter(pvLabel);
        LogUtil.d(TAG,"onCreate >>>>> feedtype " +feedtype);
        isVisibleFragment = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG,"onCreateView >>>>> feedtype " +feedtype);
        // Inflated with a null parent, so the container's layout params are not applied to the
        // root view.
        mRootView = inflater.inflate(R.layout.recommand_fragment_layout, null);
        initView();
        // Set only after initView, so a load started from setUserVisibleHint always finds the list
        // and adapters in place.
        isInit = true;
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(TAG,"onDestroyView >>>>> feedtype " +feedtype);
        // Later visibility changes must not start loads into a view that has been torn down.
        isInit = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtil.d(TAG,"onActivityCreated >>>>> feedtype " +feedtype);
        // Created here rather than in onCreate. loadInfoStreamAdvert does nothing while this is
        // null, so an earlier loadPageData sends no ad request.
        mStreamAdvertRequest = new DiscoveryInfoStreamAdvertRequest();
        mStreamAdvertRequest.setInfoStreamAdvertDelegate(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager can deliver the hint before the fragment is attached. The call then returns
        // before both the tracking and lazyLoad.
        if (!isAdded()){
            return;
        }
        isVisibleFragment = isVisibleToUser;
        mPlayController.setUserVisibleHint(getActivity(),isVisibleToUser);

        if (isVisibleToUser){
            LogUtil.d(TAG,"visiable >>>>> feedtype " +feedtype);
            // Guarded by pvPreType so that a hint arriving after onResume does not begin a second
            // page view.
            if (pvPreType != PV_TYPE_BEGIN){
                pvPreType = PV_TYPE_BEGIN;
                beginPv(mPvParams);
            }
        }else {
            LogUtil.d(TAG,"unvisiable >>>>> feedtype " +feedtype);
            if (pvPreType != PV_TYPE_END){
                pvPreType = PV_TYPE_END;
                endPv();
            }
            // Exposures collected while scrolling are sent as soon as the page is hidden, so they
            // are not lost if the user never returns.
            if (mDataCenterRepoter != null && mDataCenterRepoter.isExistShowItems()){
                    mDataCenterRepoter.commitShow();
            }
        }

        //可见时按需加载数据
        lazyLoad();
    }

    private void lazyLoad() {

        // The host activity must be a UseCarActivity, or the casts below throw ClassCastException.
        if(isInit && getUserVisibleHint()){
            // Both values are known already, so the activity's current ones are compared. A
            // changed car takes precedence, and either change replaces both stored values and
            // flags a refresh.
            if (mMyCarEntity != null && mLocationEntity != null){
                MyCarEntity carEntity = ((UseCarActivity) getActivity()).getCurrentMyCarEntity();
                LocationEntity locationEntity = ((UseCarActivity) getActivity()).getCurrentLocationEntity();
                if (carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity)){
                    shouldRefresh = true;
                    mMyCarEntity = carEntity;
                    mLocationEntity = locationEntity;
                }else if (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity)){
                    shouldRefresh = true;
                    mMyCarEntity = carEntity;
                    mLocationEntity = locationEntity;
                }
            }else {
                // First visible load: the activity's current car and location are taken as they
                // are, and a refresh is forced.
                mMyCarEntity = ((UseCarActivity) getActivity()).getCurrentMyCarEntity();
                mLocationEntity = ((UseCarActivity) getActivity()).getCurrentLocationEntity();
                shouldRefresh = true;
            }
            // The stored entities now match what is passed, so inside loadPageData only the
            // shouldRefresh flag decides whether a request goes out.
            loadPageData(mMyCarEntity,mLocationEntity);
        }
    }

    @Override
    public void resetPageIndex(){
        // Rewinds paging without sending a request. The next loadInfoStreamData call then asks for
        // page 1 as a fresh list.
        mPageIndex = 1;
        op = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG,"onResume >>>>> feedtype " +feedtype);
        isVisibleFragment = true;
        isResumed = true;
        // The play controller gets the visibility hint as well, so playback resumes only on the
        // page the user can see.
        mPlayController.onResume(getContext(),getUserVisibleHint());
        // Only the page the user can see marks its adapter visible. Pages kept alive off-screen by
        // the pager stay hidden.
        if (getUserVisibleHint()){
            LogUtil.d(TAG,"onResume >>>>> feedtype " +feedtype+ " getUserVisibleHint " +getUserVisibleHint());
            if (adapter != null) {
                adapter.setVisibleToUser(true);
            }
        }
        if (getUserVisibleHint()) {
            if (pvPreType != PV_TYPE_BEGIN) {
                pvPreType = PV_TYPE_BEGIN;
                beginPv(mPvParams);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibleFragment = false;
        isResumed = false;
        mPlayController.onPause(getContext(),getUserVisibleHint());
        if (getUserVisibleHint()){
            LogUtil.d(TAG,"onPause >>>>> feedtype " +feedtype);
            if (adapter != null) {
                adapter.setVisibleToUser(false);
            }
            // Pending exposures are sent when a visible page is paused, matching what happens when
            // the page is hidden.
            if (mDataCenterRepoter.isExistShowItems()){
                mDataCenterRepoter.commitShow();
            }
        }
        if (getUserVisibleHint()) {
            // Ends the page view only if one was begun, so pausing an off-screen page, or pausing
            // twice, sends no extra end event.
            if (pvPreType != PV_TYPE_END) {
                endPv();
                pvPreType = PV_TYPE_END;
            }
        }
    }

    private void initPvParam() {
        // Without a label no page-view params are built, and mPvParams keeps whatever BaseFragment
        // holds.
        if (!TextUtils.isEmpty(pvLabel)) {
            DiscoveryUmsParam params = new DiscoveryUmsParam();
            params.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            mPvParams = params;
            setPvLabel(pvLabel);
        }
    }

    @Override
    public void onLoadMore() {
        // Runs only when no request is in flight and the last response allowed more pages.
        // Otherwise the list's load-more event is ignored.
        if (!isLoadingInfoStreamServant && isInfoStreamloadmore) {
            if (NetUtil.CheckNetState()) {
                try {
                    this.mAHList.showFooter(true);
                    // Stored in the field so that a failure reaches onResponseError with op 2 and
                    // shows the footer error instead of falling back to cache.
                    this.op = 2;
                    // Set before the request so a second scroll to the bottom during the request
                    // is rejected.
                    isLoadingInfoStreamServant = true;
                    loadInfoStreamData(op, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    this.mAHList.showFooter(false);
                }
            } else {
                // Offline: the footer is hidden and no request is sent, so the next scroll to the
                // bottom tries again.
                this.mAHList.showFooter(false);
            }
        }

    }

    /**
     * Empty because initView disables pull-to-refresh. The listener is registered only for
     * onLoadMore.
     */
    @Override
    public void onRefresh() {

    }

    private void initView() {
        mAHList = (AHRefreshableListView)mRootView.findViewById(R.id.recommand_ah_list_new);
        mAHList.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        mAHList.setDividerHeight(CommonUtils.getGlobalListDividerHeight());
        ((ListView) mAHList.getListView()).setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        errorLayout = (AHErrorLayout)mRootView.findViewById(R.id.recommand_errorlayout);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the error layout retries the first page with the loading state shown.
                loadInfoStreamData(0, true);
            }
        });

        //禁用下拉刷新
        mAHList.setPullRefreshEnabled(false);
        mAHList.getRefreshableFooter().setNoMoreDataInfoText(noMoreDataText);
        mAHList.getRefreshableFooter().setLoadErrorInfoText(loadErrorText);
        mAHList.setBackgroundColor(Color.WHITE);// 统一列表底色

        mAHList.setOnScrollListener(pListScrollListener);
        mAHList.setOnItemClickListener(this);

        mAHList.setOnRefreshListener(this);

        // The servant needs the repoter created in onCreate so it can record requests.
        mFeedListServant = new FeedListServant(1);
        mFeedListServant.setDataCenterRepoter(mDataCenterRepoter);
        adapter = new CommonSubPageAdapter(getActivity());
        adapter.setPageIndex(mPageIndex);

        adapter.setTagClickListener(this);

        // Adapters wrap each other in order: cards, then SDK ads, then visual ads. Only the
        // outermost goes to the list, so every list position passes through all three layers.
        mInfoStremSDKAdapter = new AdvertInfoStreamSDKAdapter(adapter, getActivity());
        mVisFuncAdapter = new AdvertVisFuncAdapter2(mInfoStremSDKAdapter);
        mVisFuncAdapter.setVisibleStatisticsTag("用车服务信息流广告");

        mAHList.setAdapter(mVisFuncAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps in quick succession are dropped so the same page is not opened twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        // The item comes from the list's outer adapter, so ad slots are counted in position.
        // Anything that is not an article card, such as an ad, is ignored here.
        Object object = parent.getAdapter().getItem(position);
        if (object instanceof AbsArticleCardEntity){
            CardEntity item = (CardEntity) object;
            mDataCenterRepoter.commitClick(item);
            UmsParams umsParams = new UmsParams();
            umsParams.put("url",item.scheme,1);
            umsParams.put("pagetype","1",2);
            umsParams.put("id",item.cardtype+"",3);
            // Click analytics carry the card's scheme, a page type of 1 and its card type.
            UmsAnalyticUtil.postPVClick("discovery_usecar_recommand_item",umsParams);
            onItemClickFunc(item, position,view);
        }

    }

    /*列表点击分发处理*/
    private void onItemClickFunc(CardEntity cardEntity,int position,View view) {
        // Dispatches a tapped card by its mediatype and cardtype. Cards with an empty scheme or
        // one of the listed mediatypes are handled natively; all others open their scheme, with
        // special handling for mediatype 68 and cardtype 12800.
        if (((CommonCardData)cardEntity.data).mediatype != 62) {
            if (((CommonCardData)cardEntity.data).mediatype == 76
                    && !TextUtils.isEmpty(((CommonCardData)cardEntity.data).objinfo.type)) {
                String type = ((CommonCardData)cardEntity.data).objinfo.type;
            } else if (cardEntity.cardtype == 12800) {
            }
        }

        // isClick is set only when the card has a theme keyword. Cards without one are reset to
        // false, so a value from an earlier tap does not remain.
        if (((CommonCardData)cardEntity.data).cardinfo != null && ((CommonCardData)cardEntity.data).cardinfo.theme != null
                && ((CommonCardData)cardEntity.data).cardinfo.theme.keyword != null) {
            cardEntity.isClick = true;
        } else {
            cardEntity.isClick = false;
        }
        String schema = cardEntity.scheme;
        // Taken when the scheme is empty or the mediatype is one of those listed. Mediatype 68 is
        // not listed, so a 68 card with a scheme goes to the final else branch.
        if (TextUtils.isEmpty(schema)
                ||((CommonCardData)cardEntity.data).mediatype == 3
                ||((CommonCardData)cardEntity.data).mediatype == 66
                ||((CommonCardData)cardEntity.data).mediatype == 14
                ||((CommonCardData)cardEntity.data).mediatype == 21
                ||((CommonCardData)cardEntity.data).mediatype == 20
                ||((CommonCardData)cardEntity.data).mediatype == 82
                ||((CommonCardData)cardEntity.data).mediatype == 67) {
            // A cardtype 10100 card with a scheme opens that scheme even if its mediatype is one
            // that would otherwise be handled natively.
            if (!TextUtils.isEmpty(schema) && cardEntity.cardtype == 10100) {
                SchemaUtil.startActivity(getActivity(), schema);
            } else {
                switch (((CommonCardData)cardEntity.data).mediatype) {

                    case 3://视频
                    case 66: // 选车笔记中 视频类型

                        // These two card types open the immersive video list. All other video
                        // cards open the single video page.
                        if ((cardEntity.cardtype == 10400 || cardEntity.cardtype == 10600)){
                            startImmersiveListPage(view,cardEntity);
                        } else {
                            //有文章这种类型不可以用这个判定
                            AHVideoBizView videoView =  ArticlePlayManager.getInstance().getVideoView();
                            // UI state 0 means the player is idle. Continued play is flagged only
                            // when the playing video matches this card; the video page opens
                            // either way.
                            if (videoView != null && videoView.getCurrentUIState() != 0) {//连播数据判断
                                // Continued play is flagged only when the playing video's id
                                // matches this card. The screenshot is taken at 16:9 screen width,
                                // so a 1080-pixel-wide screen gives 1080 × 607, since 1080*9/16 =
                                // 607.5 is cut to 607.
                                if (ContinuedPlayUtils.isEqualData(((CommonCardData)cardEntity.data).cardinfo.videoid, videoView.getContentMediaInfo()) ){//连播数据判断
                                    mPlayController.setContinuedPlay(true);
                                    int screenWith = ScreenUtils.getScreenWidth(getContext());
                                    ContinuedPlayUtils.saveScreenshot(videoView,screenWith,screenWith * 9 / 16);
                                }
                            }
                            ActivityUtils.startVideoPageActivityWithVideo(getActivity(), cardEntity, 99, false);
                        }
                        break;

                    case 68:
                        // Taken only when the scheme is empty, because a mediatype 68 card with a
                        // scheme takes the final else branch.
                        AHVideoBizView videoView =  ArticlePlayManager.getInstance().getVideoView();
                        BaseNewsEntity baseNewsEntity = new BaseNewsEntity();
                        if (!TextUtils.isEmpty(cardEntity.scheme)){
                            try {
                                // Takes the text between "&data=" and "&bsid"; the +6 skips the
                                // six characters of "&data=". If either marker is missing,
                                // substring throws, the exception is caught, and the empty default
                                // entity is kept.
                                String data = cardEntity.scheme.substring(cardEntity.scheme.indexOf("&data=") + 6, cardEntity.scheme.indexOf("&bsid"));
                                data = URLDecoder.decode(data);
                                JSONObject jsonObject = new JSONObject(data);
                                baseNewsEntity = NewsEntityFactory.parseNewsJson(((CommonCardData)cardEntity.data).mediatype, jsonObject);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        SmallVideoEntity smallVideoEntity = new SmallVideoEntity();
                        JSONObject smallVideoJsonObject = new JSONObject();
                        // Builds the JSON payload for the small-video page from card fields. Any
                        // exception, such as an empty image list, stops the remaining puts and is
                        // swallowed, and the partly built object is still sent.
                        try {
                            smallVideoJsonObject.put("cardtype", cardEntity.cardtype);
                            smallVideoJsonObject.put("componentname", "");
                            JSONObject smallVideoData = new JSONObject();
                            smallVideoData.put("cardimg4x3", ((CommonCardData)cardEntity.data).cardinfo.img.get(0).url
                            );
                            JSONObject smallVideoAuthor = new JSONObject();
                            smallVideoAuthor.put("headimg", ((CommonCardData)cardEntity.data).objinfo.authorheadimg);
                            smallVideoAuthor.put("scheme", ((CommonCardData)cardEntity.data).objinfo.authorscheme);
                            smallVideoAuthor.put("seriesid", ((CommonCardData)cardEntity.data).cardinfo.seriesids);
                            smallVideoAuthor.put("username", ((CommonCardData)cardEntity.data).objinfo.authorname );

                            smallVideoAuthor.put("userid", ((CommonCardData)cardEntity.data).objinfo.id);
                            smallVideoData.put("author", smallVideoAuthor);

                            smallVideoData.put("id", ((CommonCardData)cardEntity.data).objinfo.id);
                            smallVideoData.put("imgurl", baseNewsEntity.imgurl);
                            smallVideoData.put("imgurl4x3", baseNewsEntity.imgurl4x3);
                            smallVideoData.put("medianame", ((CommonCardData)cardEntity.data).medianame);
                            smallVideoData.put("mediatype", ((CommonCardData)cardEntity.data).mediatype);
                            smallVideoData.put("playcount", ((CommonCardData)cardEntity.data).cardinfo.playcount);
                            smallVideoData.put("playtime", ((CommonCardData)cardEntity.data).cardinfo.playtime);
                            smallVideoData.put("commentcount", ((CommonCardData)cardEntity.data).cardinfo.replycount
                            );
                            smallVideoData.put("seriesids", ((CommonCardData)cardEntity.data).cardinfo.seriesids
                            );
                            smallVideoData.put("session_id", ((CommonCardData)cardEntity.data).objinfo.session_id
                            );
                            smallVideoData.put("headimg", ((CommonCardData)cardEntity.data).cardinfo.authorheadimg
                            );
                            smallVideoData.put("shareimg", ((CommonCardData)cardEntity.data).objinfo.sharelogo
                            );
                            smallVideoData.put("sharetitle", ((CommonCardData)cardEntity.data).objinfo.sharetitle
                            );
                            smallVideoData.put("shareurl", ((CommonCardData)cardEntity.data).objinfo.shareurl
                            );
                            smallVideoData.put("title", ((CommonCardData)cardEntity.data).cardinfo.title
                            );
                            smallVideoData.put("time", ((CommonCardData)cardEntity.data).objinfo.lastupdatetime
                            );
                            smallVideoData.put("updatetime", ((CommonCardData)cardEntity.data).objinfo.lastupdatetime
                            );
                            smallVideoData.put("newslistpvid", cardEntity.pvid);
                            smallVideoData.put("videourl", ((CommonCardData)cardEntity.data).cardinfo.videourl
                            );
                            smallVideoData.put("url", ((CommonCardData)cardEntity.data).cardinfo.videourl
                            );
                            smallVideoData.put("sourceUrl", ((CommonCardData)cardEntity.data).cardinfo.img.get(0).url
                            );
                            smallVideoData.put("seriesids", ((CommonCardData)cardEntity.data).cardinfo.seriesids
                            );
                            smallVideoData.put("likecount", ((CommonCardData)cardEntity.data).objinfo.likecount
                            );
                            smallVideoData.put("width", ((CommonCardData)cardEntity.data).objinfo.width
                            );
                            smallVideoData.put("height", ((CommonCardData)cardEntity.data).objinfo.height
                            );
                            smallVideoData.put("bbsid", ((CommonCardData)cardEntity.data).objinfo.id
                            );
                            smallVideoData.put("businessname", ((CommonCardData)cardEntity.data).objinfo.businessname
                            );
                            smallVideoData.put("businesstype", ((CommonCardData)cardEntity.data).objinfo.businesstype
                            );
                            smallVideoJsonObject.put("data", smallVideoData);
                        } catch (Exception e){
                        }
                        smallVideoEntity.jsonString = smallVideoJsonObject.toString();
                        // Both branches open the same small-video page; the only difference is
                        // whether continued play is flagged first.
                        if (videoView != null && videoView.getCurrentUIState() != 0
                                && ContinuedPlayUtils.isEqualData(((CommonCardData)cardEntity.data).cardinfo.videourl, videoView.getCurrentVideoInfo())) {//连播数据判断
                            mPlayController.setContinuedPlay(true);
                            ActivityUtils.startNewSmallVideoPlayPage(getActivity(), 99, smallVideoEntity, 3, "99");
                        } else {
                            ActivityUtils.startNewSmallVideoPlayPage(getActivity(), 99, smallVideoEntity, 3, "99");
                        }

                        //当首图地址存在时才打开大图
                        if (!CollectionUtils.isEmpty(((CommonCardData)cardEntity.data).cardinfo.img)
                                && !TextUtils.isEmpty(((CommonCardData)cardEntity.data).cardinfo.img.get(0).url)) {
                            FeedItem feedItem = obtainFeedItem(((CommonCardData)cardEntity.data).cardinfo.img.get(0).url);
                            ImageDetailActivity.startActivity(getActivity(), getVideoCardView(view), feedItem, 0, "", "", 99, true);
                        }
                        break;
                    default:
                        // Any other mediatype reaching the switch opens the scheme as it stands.
                        SchemaUtil.startActivity(getActivity(), cardEntity.scheme);
                        break;
                }
            }

        } else {
            // For mediatype 68 with a scheme, continued play is flagged when the playing video
            // matches, and the image detail page opens before the scheme is followed.
            if (((CommonCardData)cardEntity.data).mediatype == 68) {
                AHVideoBizView videoView =  ArticlePlayManager.getInstance().getVideoView();
                if (videoView != null && videoView.getCurrentUIState() != 0
                        && ContinuedPlayUtils.isEqualData(((CommonCardData)cardEntity.data).cardinfo.videourl, videoView.getCurrentVideoInfo())) {//连播数据判断
                    mPlayController.setContinuedPlay(true);
                }
                //当首图地址存在时才打开大图
                if (!CollectionUtils.isEmpty(((CommonCardData)cardEntity.data).cardinfo.img)
                        && !TextUtils.isEmpty(((CommonCardData)cardEntity.data).cardinfo.img.get(0).url)) {
                    FeedItem feedItem = obtainFeedItem(((CommonCardData)cardEntity.data).cardinfo.img.get(0).url);
                    ImageDetailActivity.startActivity(getActivity(), getVideoCardView(view), feedItem, 0, "", "", 99, true);
                }
            }
            // Cardtype 12800 appends the media size to its scheme, for example
            // "&width=720&height=1280", with -1 for both when objinfo is null. Every other card
            // opens its scheme unchanged.
            if (cardEntity.cardtype == 12800) {
                // 附带宽高参数跳转
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append(schema);
                stringBuffer.append("&width=");
                stringBuffer.append(((CommonCardData)cardEntity.data).objinfo == null ? (Object) (-1) : ((CommonCardData)cardEntity.data).objinfo.width);
                stringBuffer.append("&height=");
                stringBuffer.append(((CommonCardData)cardEntity.data).objinfo == null ? (Object) (-1) : ((CommonCardData)cardEntity.data).objinfo.height);
                SchemaUtil.startActivity(getActivity(), stringBuffer.toString());
            } else {
                SchemaUtil.startActivity(getActivity(), schema);
            }
        }
    }
    /**
     * Returns the tapped row as a BaseCardView, or null for any other row type.
     */
    private View getVideoCardView(View view){
        BaseCardView videoBizCardView_v2 = null;
        if (view != null && view instanceof BaseCardView){
            videoBizCardView_v2 = (BaseCardView) view;
        }
        return videoBizCardView_v2;
    }

    /**
     * The feed item is sized to the full screen width and height.
     */
    private FeedItem obtainFeedItem(String url){
        FeedItem feedItem = new FeedItem(url,ScreenUtils.getScreenWidth(getActivity()),ScreenUtils.getScreenHeight(getActivity()));
        return feedItem;
    }


    /**
     * Opens the immersive video list for a tapped card and requests a result with code 999.
     * Continued play is set up only when the row's own player is active on the same video.
     */
    private void startImmersiveListPage(View view, CardEntity cardEntity){
        AHVideoBizView videoView = null;
        // Only a VideoBizCardView_V2 row supplies a player. For any other row videoView stays
        // null, so continued play is skipped and the animation helper gets null.
        if (view instanceof VideoBizCardView_V2) {
            videoView = ((VideoBizCardView_V2) view).getVideoView();
        }
        String vid = ContinuedPlayUtils.obtainVid(cardEntity);
        // A UI state of 0 means idle. The screenshot and both continued-play flags are set only
        // when this row's player is active and its video id equals the card's.
        if (videoView != null && videoView.getCurrentUIState() != 0 && vid != null && vid.equals(videoView.getContentMediaInfo().mVId)) {
            int screenWith = ScreenUtils.getScreenWidth(getContext());
            ContinuedPlayUtils.saveScreenshot(videoView,screenWith,screenWith * 9 / 16);
            mPlayController.setContinuedPlay(true);
            ContinuedPlayUtils.setContinuedToList(true);
        }

        ImmersiveAnimHelper.getInstance().initPreLayoutInfo(videoView, getActivity());
        ImmersiveAnimHelper.getInstance().generateAnimView(videoView);

        BaseNewsEntity videoEntity;
        // Mediatype 67 is opened as a UVideoEntity; every other mediatype is opened as a
        // VideoEntity.
        if (((CommonCardData)cardEntity.data).mediatype == 67){
            videoEntity = new UVideoEntity();
        }else {
            videoEntity = new VideoEntity();
        }
        JSONObject jsonObject = new JSONObject();
        // Builds the JSON payload for the immersive list. Any exception aborts the remaining puts
        // silently, and the partly built object is still passed on.
        try{
            jsonObject.put("cardtype",cardEntity.cardtype);
            jsonObject.put("componentname", "");
            JSONObject videoData = new JSONObject();

            videoData.put("id",((CommonCardData)cardEntity.data).objinfo.id);
            videoData.put("imgurl",((CommonCardData)cardEntity.data).cardinfo.img.get(0).url);

            videoData.put("imgurl4x3",((CommonCardData)cardEntity.data).cardinfo.img.get(0).url);

            videoData.put("medianame",((CommonCardData)cardEntity.data).medianame);

            videoData.put("mediatype",((CommonCardData)cardEntity.data).mediatype);

            videoData.put("playcount",((CommonCardData)cardEntity.data).cardinfo.playcount);

            videoData.put("playtime",((CommonCardData)cardEntity.data).cardinfo.playtime);

            videoData.put("replycount",((CommonCardData)cardEntity.data).cardinfo.replycount);

            videoData.put("session_id",((CommonCardData)cardEntity.data).objinfo.session_id);

            videoData.put("authorname",((CommonCardData)cardEntity.data).objinfo.authorname);
            videoData.put("headimg",((CommonCardData)cardEntity.data).cardinfo.authorheadimg);

            videoData.put("shareimg",((CommonCardData)cardEntity.data).objinfo.sharelogo);

            videoData.put("sharetitle",((CommonCardData)cardEntity.data).objinfo.sharetitle);

            videoData.put("shareurl",((CommonCardData)cardEntity.data).objinfo.shareurl);

            videoData.put("title",((CommonCardData)cardEntity.data).cardinfo.title);

            videoData.put("time",((CommonCardData)cardEntity.data).objinfo.lastupdatetime);
            videoData.put("updatetime",((CommonCardData)cardEntity.data).objinfo.lastupdatetime);

            videoData.put("newslistpvid",cardEntity.pvid);

            videoData.put("videourl",((CommonCardData)cardEntity.data).cardinfo.videourl);

            videoData.put("videoid",((CommonCardData)cardEntity.data).cardinfo.videoid);

            videoData.put("session_id",((CommonCardData)cardEntity.data).objinfo.session_id);
            videoData.put("newslistpvid",cardEntity.pvid);

            videoData.put("width",((CommonCardData)cardEntity.data).objinfo.width);
            videoData.put("height",((CommonCardData)cardEntity.data).objinfo.height);
            if(!TextUtils.isEmpty(((CommonCardData)cardEntity.data).objinfo.clubid)){
                // bbsid is sent only for a non-empty clubid. A non-numeric clubid makes
                // Integer.valueOf throw, which drops the fields after it.
                videoData.put("bbsid",Integer.valueOf(((CommonCardData)cardEntity.data).objinfo.clubid));
            }
            videoData.put("businessname",((CommonCardData)cardEntity.data).objinfo.businessname);
            videoData.put("businesstype",((CommonCardData)cardEntity.data).objinfo.businesstype);
            videoData.put("scheme",cardEntity.scheme);
            videoData.put("seriesids",((CommonCardData)cardEntity.data).objinfo.seriesids);
            jsonObject.put("data",videoData);
        }catch (Exception e){
        }

        videoEntity.mediatype = ((CommonCardData)cardEntity.data).mediatype;
        videoEntity.jsonString = jsonObject.toString();
        // Started for a result with request code 999 at start position 0.
        ActivityUtils.startImmersiveVideoListForResult(this,
                videoEntity,
                0, 999);
    }


    @Override
    public void scrollToTop() {
        ((ListView) (mAHList.getListView())).setSelection(0);
    }

    @Override
    public boolean isTop() {
        // Lets the scrollable container know whether the list is at its top, so an outer layout
        // can decide who handles the scroll.
        return ScrollableHelper.isTop(mAHList);
    }

    @Override
    public View getScrollableView() {
        return mAHList;
    }

    public void onSkinChangedFragment() {
    }

    /**
     * op ==0 正常刷新,op==1 下拉刷新 op==2 加载下一页
     */
    private void loadInfoStreamData(final int op, boolean showLoading) {
        // The op parameter shadows the field of the same name, while onResponseError reads the
        // field. Callers that want the error path to match the request must set the field first,
        // as loadPageData and onLoadMore do.
        if (showLoading) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(4);
        }
        if (NetUtil.CheckNetState()) {
            // The car is cloned and its scheme blanked before serialising, so the stored entity
            // keeps its scheme. With no car an empty string is sent.
            String carJson = "";
            if (mMyCarEntity != null){
                MyCarEntity myCarEntity = mMyCarEntity.clone();
                myCarEntity.setScheme("");
                carJson = myCarEntity.toJsonStr();
            }

            // mLocationEntity must be non-null here; its province and city ids are read directly
            // for the request.
            mFeedListServant.getDataList(1, op, mPageIndex, mLocationEntity.getPid(), mLocationEntity.getCid(), carJson, new ResponseListener<DataResult>() {

                @Override
                public void onFailure(AHError error, Object requestId) {
                    super.onFailure(error, requestId);
                    onResponseError();
                }

                @Override
                public void onReceiveData(DataResult articleDataResult, EDataFrom eDataFrom,
                                          Object requestId) {
                    // Any response, even a null result, hides the loading layout and clears the
                    // in-flight flag.
                    errorLayout.setVisibility(View.GONE);
                    isLoadingInfoStreamServant = false;
                    if (null != articleDataResult) {// 数据请求成功
                        isInfoStreamloadmore = articleDataResult.isLoadMore;
                        if (op == 0) {
                            // A fresh first page replaces the list. An empty resource list then
                            // shows error type 3 and returns before the adapter or footer is
                            // updated.
                            mInfoStreamDataList.clear();
                            if (articleDataResult.newList != null && CollectionUtils.isEmpty(articleDataResult.newList.getResourceList())){
                                errorLayout.setVisibility(View.VISIBLE);
                                errorLayout.setErrorType(3);
                                return;
                            }
                            // Request reporting covers only first pages; load-more pages are not
                            // passed to commitRequest.
                            mDataCenterRepoter.commitRequest(articleDataResult.newList.getResourceList());
                        }
                        mPageIndex++;
                        mInfoStreamDataList.addAll(articleDataResult.newList.getResourceList());
                        // The resource list is appended first, then DataParser.mergeData folds the
                        // response's card list into the accumulated list.
                        DataParser.mergeData(mInfoStreamDataList,articleDataResult.cardList);

                        adapter.setList(mInfoStreamDataList);

                        // New rows shift positions, so the saved ad list is laid over the list
                        // again.
                        updateInfoStreamADView();

                        // 设置加载更多
                        if (isInfoStreamloadmore) {
                            mAHList.setLoadMoreEnabled(true);
                            // The load-more state is cleared 100 ms later on the list's handler,
                            // after the adapter change has been posted.
                            mAHList.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mAHList.onLoadMoreComplete();
                                }
                            }, 100);
                        } else {
                            mAHList.showFooterInfoNoMore();
                        }
                        mAHList.onRefreshComplete();
                    }
                }
            });
        }else{
            onResponseError();
        }
    }

    private void onResponseError(){
            isLoadingInfoStreamServant = false;
            mAHList.onRefreshComplete();
            // A failed load-more keeps the current items and only shows the footer error. A failed
            // first page falls back to cached data, then to infusion data.
            if (op != 0) {
                mAHList.showFooterInfoError();
            }// 刷新时加载失败则显示缓存数据
            else {

                DataResult articleDataResult = mFeedListServant.useCache();
                if(articleDataResult == null){
                    articleDataResult = mFeedListServant.useInfusionData();
                }

                // Fallback data is never paged, so load-more is turned off whichever source is
                // used.
                isInfoStreamloadmore = false;
                if (null != articleDataResult) { // 有缓存数据时停止加载更多
                    errorLayout.setVisibility(View.GONE);
                    // Fallback data is shown only when the list is empty, so items already on
                    // screen are neither replaced nor duplicated.
                    if (mInfoStreamDataList.isEmpty()) {
                        if (articleDataResult.newList != null && CollectionUtils.isEmpty(articleDataResult.newList.getResourceList())){
                            errorLayout.setVisibility(View.VISIBLE);
                            errorLayout.setErrorType(3);
                        }else {
                            mDataCenterRepoter.commitRequest(articleDataResult.newList.getResourceList());
                            mPageIndex++;
                            mInfoStreamDataList.addAll(articleDataResult.newList.getResourceList());
                            DataParser.mergeData(mInfoStreamDataList,articleDataResult.cardList);

                            adapter.setList(mInfoStreamDataList);

                            updateInfoStreamADView();

                            // isInfoStreamloadmore was set to false above, so here the footer
                            // shows the no-more text.
                            if (isInfoStreamloadmore) {
                                mAHList.setLoadMoreEnabled(true);
                                mAHList.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        mAHList.onLoadMoreComplete();
                                    }
                                }, 100);
                            } else {
                                mAHList.showFooterInfoNoMore();
                            }
                            mAHList.onRefreshComplete();
                        }
                    }
                } else {// 没有数据时显示错误信息
                    // With neither cache nor infusion data, error type 1 is shown over the list.
                    mAHList.onLoadMoreComplete();
                    errorLayout.setVisibility(View.VISIBLE);
                    errorLayout.setErrorType(1);
                }
            }
    }

    private void loadInfoStreamAdvert() {
        // Does nothing until onActivityCreated has created the request. The area ids sent must
        // match those that onReceiveInfoStreamAdvertData keeps.
        if (mStreamAdvertRequest != null) {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("v", AHClientConfig.getInstance().getAhClientVersion());
            paramsMap.put("deviceid", DeviceHelper.getIMEI());
            paramsMap.put("city", "0");

            paramsMap.put("areaid", "7325,7326,7056,7057");

            paramsMap.put("lng", LocationHelper.getInstance().getCurrentLongitude());
            paramsMap.put("lat", LocationHelper.getInstance().getCurrentLatitude());
            paramsMap.put("gps_city", LocationHelper.getInstance().getCurrentCityId(false));
            paramsMap.put("abtest", "204");
            mStreamAdvertRequest.loadSDKAdvert(paramsMap);
        }
    }

    private void updateInfoStreamADView() {
        // Reapplies the last ad list, which may be null. In that case setupADData clears both ad
        // adapters.
        setupADData(adList);
    }

    /**
     * 更新信息流广告数据
     *
     * @param list
     */
    private void setupADData(List<AdvertItemBean> list) {
        // Maps ads to list slots at posindex - 1 + adOffsetPos, so posindex 5 goes to slot 4.
        // Every ad goes to the visual adapter; only those carrying addata also go to the SDK
        // adapter. Two ads with the same slot keep the later one, since SparseArray.put replaces.
        // A null or empty list clears both adapters.
        SparseArray<AdvertItemBean> advertItemArray = new SparseArray<AdvertItemBean>();
        if (list == null || list.size() <= 0 || mInfoStremSDKAdapter == null || mVisFuncAdapter == null) {
            if (mInfoStremSDKAdapter != null && mVisFuncAdapter != null) {
                mInfoStremSDKAdapter.setData(null);
                mVisFuncAdapter.setData(advertItemArray);
            }
            return;
        }

        if (adOffsetPos == -1) {
            return;
        } else {
            SparseArray<AdvertItemBean> adMapArray = new SparseArray<AdvertItemBean>();
            for (int idx = 0; idx < list.size(); ++idx) {
                AdvertItemBean adItem = list.get(idx);
                if (adItem != null && !TextUtils.isEmpty(adItem.areaid)) {
                    advertItemArray.put(adItem.posindex - 1 + adOffsetPos, adItem);
                    // SDK广告
                    if (adItem.addata != null) {
                        adMapArray.put(adItem.posindex - 1 + adOffsetPos, adItem);
                    }
                }
            }
            if (adMapArray.size() != 0) {
                mInfoStremSDKAdapter.setData(adMapArray);
            } else {
                // No SDK ads, so the SDK adapter is cleared and no stale ad stays in a shifted
                // slot.
                mInfoStremSDKAdapter.setData(null);
            }
            // 可视化广告
            mVisFuncAdapter.setData(advertItemArray);
        }
    }



    @Override
    public void onReceiveInfoStreamAdvertData(AdvertResultBean advertResultBean) {
        // A null result or empty list leaves the previous ads and adList untouched.
        List<AdvertItemBean> list = advertResultBean == null ? null : advertResultBean.list;
        if (CollectionUtils.isEmpty(list)) {
            return;
        } else {
            List<AdvertItemBean> mVisFuncList = null;
            for (int idx = 0; idx < list.size(); ++idx) {
                AdvertItemBean adItem = list.get(idx);
                // Only the four area ids sent in loadInfoStreamAdvert are kept. The list is
                // created on the first match, so when nothing matches it stays null.
                if (adItem != null && !TextUtils.isEmpty(adItem.areaid) && ("7325".equals(adItem.areaid) || "7326".equals(adItem.areaid) || "7056".equals(adItem.areaid) || "7057".equals(adItem.areaid))) {
                    if (mVisFuncList == null) {
                        mVisFuncList = new ArrayList<AdvertItemBean>();
                    }
                    // posindex 0 is skipped because setupADData would map it to slot -1.
                    if (adItem.posindex == 0) {
                        continue;
                    } else {
                        mVisFuncList.add(adItem);
                    }
                }
            }
            // adList is replaced even when nothing matched. The adapters are updated now only when
            // ads remain; otherwise the change takes effect at the next data load.
            this.adList = mVisFuncList;
            if (!CollectionUtils.isEmpty(mVisFuncList)) {
                setupADData(mVisFuncList);
            }
        }
    }

    @Override
    public void onInfoStreamAdvertFailure(AHError error, Object requestId) {

    }

    /**
     * Drives autoplay of small-video slide cards when scrolling stops, and records article cards
     * that scroll into view for exposure reporting.
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (isVisibleFragment) {
                // The mute-play listener hears scroll state only while the page is visible, so
                // hidden pages do not change playback.
                muteListener.onScrollStateChanged(view, scrollState);
            }
            try {
                if (isVisibleFragment && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    // getChildAt takes an index among visible children, so adapter position i maps
                    // to i - first. For example, first 10 and i 12 give child 2.
                    int first = view.getFirstVisiblePosition();
                    int count = view.getLastVisiblePosition();

                    for (int i = first; i < count; i++) {
                        View child = view.getChildAt(i - first);
                        // Only rows that are both an operate-style BaseCardView and a
                        // SmallVideoSlideCardView take part in autoplay.
                        if (child != null && child instanceof com.calbedor.mainlib.business.cardbox.operate.cardviews.base.BaseCardView && child instanceof SmallVideoSlideCardView) {
                            final SmallVideoSlideCardView videoSlideCardView = (SmallVideoSlideCardView) child;
                            Rect rect = new Rect();
                            videoSlideCardView.getLocalVisibleRect(rect);
                            // Cards without a controller are given this fragment's, so visibility
                            // and continued-play state reach them.
                            if (videoSlideCardView.getmPlayController() == null){
                                videoSlideCardView.setmPlayController(mPlayController);
                            }
                            // A local visible rect with top 0 means the card's top edge is not
                            // clipped. Such a card plays unless ABUtil.isFestival818() returns
                            // true; any other card is stopped.
                            if (rect.top == 0) {
                                if (!ABUtil.isFestival818()) {
                                    videoSlideCardView.startPlay();
                                }
                            } else {
                                videoSlideCardView.stopPlay();
                            }
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (getUserVisibleHint()){
                // For example, firstVisibleItem 4 with visibleItemCount 3 gives lastVisibleItem 6,
                // so the loop below checks positions 4 and 5.
                int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;

                if (isVisibleFragment) {
                    muteListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);

                    /*信息流埋点*/
                    for (int i = firstVisibleItem; i < lastVisibleItem; i++) {
                        // Items come from the list's outer adapter, so ad slots are counted. Only
                        // article cards are added to the repoter's shown items.
                        Object object = absListView.getAdapter().getItem(i);
                        if (object != null && object instanceof AbsArticleCardEntity) {
                            mDataCenterRepoter.addShowItemData((AbsArticleCardEntity) object);
                        }
                    }
                }
            }
        }
    }
}
