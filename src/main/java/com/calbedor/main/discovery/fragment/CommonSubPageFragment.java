/*
 * Shows one feed tab of the discovery screen as a paged list of cards, loaded through
 * FeedListServant for the car and location the hosting UseCarActivity currently holds. onCreate
 * reads the tab arguments and builds the PV parameters and the DataCenterRepoter. onCreateView
 * wires the list, the error layout and the adapter. Each visibility change goes through lazyLoad
 * to loadPageData, which starts a first-page request only when shouldRefresh is set. The fields
 * op, mPageIndex, isInfoStreamloadmore and isLoadingInfoStreamServant are shared by that first
 * load, onLoadMore and the cache fallback in onResponseError. Item clicks are routed by mediatype
 * and cardtype to a scheme, the video page, the immersive list or the small-video page, while the
 * scroll listener records exposures and drives muted autoplay.
 */
package com.calbedor.main.discovery.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calbedor.commonlib.tools.ClickUtil;
import com.calbedor.commonlib.tools.ScreenUtils;
import com.calbedor.commonlib.view.refreshableview.AHRefreshableListView;
import com.calbedor.commonlib.view.refreshableview.RefreshableView;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.ImageDetailActivity;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.adapter.CommonSubPageAdapter;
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
import com.calbedor.main.discovery.util.ActivityUtils;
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
import com.calbedor.mainlib.common.util.LogUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.net.URLDecoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class CommonSubPageFragment extends BaseFragment
        implements RefreshableView.OnRefreshListener, ScrollableHelper.ScrollableContainer, AdapterView.OnItemClickListener,
        ISubPageDataProtocol, ResumeView, LazyFragmentPagerAdapter.ILazyLoadFragment {
    /**
     * Bundle keys written by newInstance and read back in onCreate; the tab index key is spelled
     * as a literal in both places instead of a constant.
     */
    private static final String FEEDTYPE = "feedtype";
    private static final String PVLABEL = "pvLabel";
    private static final String TAG = "CommonSubPageFragment";
    /**
     * Created in initView with the feed type, so onCreate must already have read the arguments
     * before onCreateView runs; one instance is used for both live requests and the cache
     * fallback.
     */
    private FeedListServant mFeedListServant;
    private View mRootView;
    private AHErrorLayout errorLayout;
    private AHRefreshableListView mAHList;
    /**
     * Footer text for the state where the server says there are no more pages; it means "no more
     * recommendations" and is installed on the refreshable footer in initView.
     */
    private final String noMoreDataText = "暂无更多推荐";
    /**
     * Footer text for a failed load-more; it means "failed, pull up to retry" and is shown by
     * showFooterInfoError in onResponseError.
     */
    private final String loadErrorText = "获取失败，上拉重试";
    /**
     * Request mode: 0 for a first page, which replaces the list and reports failures through the
     * error layout; 2, set by onLoadMore, appends and reports failures in the footer. loadPageData
     * and resetPageIndex put it back to 0.
     */
    private int op = 0;
    /**
     * Defaults here are replaced in loadPageData from the location and car entities; seriesid
     * becomes "0" when there is no car.
     */
    private String cityid = "110100";
    private String pid = "110100";
    private String seriesid = "0";
    /**
     * Set by onLoadMore and cleared by every response or error path, so a second load-more cannot
     * start while one is in flight.
     */
    private boolean isLoadingInfoStreamServant = false;
    /**
     * Copied from the server's isLoadMore flag; while false, onLoadMore returns at once. A
     * first-page failure that falls back to the cache forces it to false.
     */
    private boolean isInfoStreamloadmore = false;
    /**
     * The accumulated list handed to the adapter; a successful first-page response clears it, and
     * a load-more response appends to it.
     */
    private ArrayList<BaseCardViewData> mInfoStreamDataList = new ArrayList<BaseCardViewData>();
    private CommonSubPageAdapter adapter;
    /**
     * Stays -1 until onCreate reads the argument; FeedListServant and every request receive this
     * value.
     */
    private int feedtype = -1;
    private String pvLabel = "";
    /**
     * True only between onCreateView and onDestroyView; lazyLoad and loadPageData do nothing
     * outside that window because the list and error layout do not exist then.
     */
    private boolean isInit = false;
    /**
     * The car and location the current list was loaded for; they are compared with equals against
     * new values to decide whether a reload is needed.
     */
    private MyCarEntity mMyCarEntity = null;
    private LocationEntity mLocationEntity = null;
    /**
     * Page number sent with each request; reset to 1 on refresh and raised by one only after a
     * page, live or cached, has been applied to the list.
     */
    private int mPageIndex = 1;
    /**
     * Kept in step with the visibility hint and with onResume/onPause; the scroll listener only
     * drives muted play and exposure reporting while it is true.
     */
    private boolean isVisibleFragment = true;
    private ListScrollListener pListScrollListener = new ListScrollListener();
    private PlayListController mPlayController = new PlayListController();
    private MutePlayOnScrollListener muteListener = new MutePlayOnScrollListener();
    /**
     * Starts true and is set back to true in onDestroyView, so the first visible load and every
     * recreated view fetch page 1; loadPageData clears it once it has started that load.
     */
    private boolean shouldRefresh = true;
    private DataCenterRepoter mDataCenterRepoter;
    /**
     * Reported through isOnResumed.
     */
    private boolean isResumed;
    /**
     * Passed to the adapter in initView through setPageIndex.
     */
    private int tabIndex = 0;

    /**
     * 记录上一次PV统计的状态，避免重复开始或结束PV
     */
    protected int pvPreType = PV_TYPE_END;
    /**
     * Values for pvPreType. PV_TYPE_END is the starting value, so the first visible hint or resume
     * begins a PV.
     */
    protected static final int PV_TYPE_BEGIN = 1;
    protected static final int PV_TYPE_END = 2;

    /**
     * Inflates the layout and wires the list, but loads no data; loading waits for
     * setUserVisibleHint to call lazyLoad after isInit is set here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.d(TAG, "onCreateView >>>>> feedtype " + feedtype);
        mRootView = inflater.inflate(R.layout.recommand_fragment_layout, null);
        initView();
        isInit = true;
        return mRootView;
    }

    /**
     * Clearing isInit keeps lazyLoad and loadPageData away from the released views. Setting
     * shouldRefresh makes the recreated view reload page 1 instead of showing an empty adapter.
     */
    @Override
    public void onDestroyView() {
        LogUtil.d(TAG, "onDestroyView >>>>> feedtype " + feedtype);
        isInit = false;
        shouldRefresh = true;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d(TAG, "onDestroy >>>>> feedtype " + feedtype);
    }

    private int getFeedType() {
        return feedtype;
    }

    /**
     * Pull refresh is turned off, so the only ways to request data are the load-more footer,
     * lazyLoad and a tap on the error layout. The transparent selector removes the pressed
     * highlight from rows. The fragment itself is the scroll, click and refresh listener.
     */
    private void initView() {
        this.mAHList = (AHRefreshableListView)mRootView.findViewById(R.id.recommand_ah_list_new);
        mAHList.setDivider(getResources().getDrawable(R.drawable.list_item_divider));
        mAHList.setDividerHeight(CommonUtils.getGlobalListDividerHeight());
        ((ListView)(mAHList.getListView())).setSelector(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        mAHList.setOnScrollListener(pListScrollListener);
        errorLayout = (AHErrorLayout)mRootView.findViewById(R.id.recommand_errorlayout);
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry re-sends with whatever op and mPageIndex are set. A failed request never
                // raises the page, so after a failed first load this asks for page 1 again, behind
                // the loading overlay.
                loadInfoStreamData(true);
            }
        });
        mAHList.setPullRefreshEnabled(false);
        mAHList.getRefreshableFooter().setNoMoreDataInfoText(noMoreDataText);
        mAHList.getRefreshableFooter().setLoadErrorInfoText(loadErrorText);
        mAHList.setBackgroundColor(Color.WHITE);
        mAHList.setOnItemClickListener(this);

        mAHList.setOnRefreshListener(this);
        // The repoter was created in onCreate, so it exists here and the servant can report
        // through it.
        mFeedListServant = new FeedListServant(getFeedType());
        mFeedListServant.setDataCenterRepoter(mDataCenterRepoter);

        // A new adapter is made for each view, and the same mInfoStreamDataList is handed to it on
        // the next response.
        adapter = new CommonSubPageAdapter(getActivity());
        adapter.setPageIndex(tabIndex);
        mAHList.setAdapter(adapter);
    }

    /**
     * With isShowLoading, the error layout covers the list in error type 4 while the request runs.
     * Offline, it goes straight to onResponseError without a request. The car is sent as its JSON
     * string, or "" when none is set, and pid and cid come from mLocationEntity, which lazyLoad or
     * setPageData must have set. Exceptions thrown while the request is being built are caught and
     * printed. Example: the first load sends page 1 with op 0 and leaves mPageIndex at 2;
     * onLoadMore then sends page 2 with op 2, and success raises it to 3.
     */
    private void loadInfoStreamData(boolean isShowLoading) {
        if (isShowLoading) {
            errorLayout.setVisibility(View.VISIBLE);
            errorLayout.setErrorType(4);
        }

        if (NetUtil.CheckNetState()) {
            try {

                String carEntity = "";
                if (mMyCarEntity != null) {
                    carEntity = mMyCarEntity.toJsonStr();
                }
                mFeedListServant.getDataList(getFeedType(), op, mPageIndex, mLocationEntity.getPid(), mLocationEntity.getCid(), carEntity,
                        new ResponseListener<DataResult>() {
                            @Override
                            public void onFailure(AHError error, Object tag) {
                                super.onFailure(error, tag);
                                onResponseError();
                            }

                            @Override
                            public void onReceiveData(DataResult articleDataResult, EDataFrom fromType, Object tag) {
                                // Any response hides the overlay and frees the load-more guard,
                                // even one that carries no result.
                                errorLayout.setVisibility(View.GONE);
                                isLoadingInfoStreamServant = false;
                                if (articleDataResult != null) {
                                    isInfoStreamloadmore = articleDataResult.isLoadMore;
                                    // A first page replaces the list. If that page has an empty
                                    // resource list, error type 3 is shown and the method returns
                                    // before the page counter moves, so the next first load asks
                                    // for the same page.
                                    if (op == 0) {
                                        mInfoStreamDataList.clear();
                                        if (articleDataResult.newList != null
                                                && CollectionUtils.isEmpty(articleDataResult.newList.getResourceList())) {
                                            errorLayout.setVisibility(View.VISIBLE);
                                            errorLayout.setErrorType(3);
                                            return;
                                        }
                                    }
                                    // Only reached for non-empty first pages and for load-more
                                    // pages; an empty load-more page still raises the counter and
                                    // is appended as nothing.
                                    mPageIndex++;
                                    mInfoStreamDataList.addAll(articleDataResult.newList.getResourceList());
                                    // The card list is merged after the new resources are
                                    // appended, so the merge works on the whole accumulated list.
                                    DataParser.mergeData(mInfoStreamDataList, articleDataResult.cardList);
                                    adapter.setList(mInfoStreamDataList);
                                    // footer is showing
                                    if (isInfoStreamloadmore) {
                                        // Re-enabling load-more and ending its state lets the next
                                        // scroll to the bottom call onLoadMore again; otherwise
                                        // the footer shows the no-more text.
                                        mAHList.setLoadMoreEnabled(true);
                                        mAHList.showFooter(true);
                                        mAHList.onLoadMoreComplete();
                                    } else {
                                        mAHList.showFooterInfoNoMore();
                                    }
                                    // Runs on both footer branches so the list leaves its
                                    // refreshing state after every applied page.
                                    mAHList.onRefreshComplete();
                                }
                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            onResponseError();
        }
    }

    /**
     * Called for network failures and when no connection is available. A load-more failure (op not
     * 0) only switches the footer to its retry text and keeps the page number, so the retry asks
     * for the same page. A first-page failure falls back to the servant's cached result.
     */
    private void onResponseError() {
        isLoadingInfoStreamServant = false;
        mAHList.onRefreshComplete();

        if (op != 0) {
            mAHList.showFooterInfoError();
        } else {
            // Paging from cached data is disabled by clearing isInfoStreamloadmore right after
            // reading the cache.
            DataResult articleDataResult = mFeedListServant.useCache();
            isInfoStreamloadmore = false;
            if (articleDataResult != null) {
                errorLayout.setVisibility(View.GONE);
                // The cache is applied only when nothing is on screen yet; if the list already has
                // items, they stay as they are and only the overlay is hidden.
                if (mInfoStreamDataList.isEmpty()) {
                    if (articleDataResult.newList != null
                            && CollectionUtils.isEmpty(articleDataResult.newList.getResourceList())) {
                        errorLayout.setVisibility(View.VISIBLE);
                        errorLayout.setErrorType(3);
                        return;
                    } else {
                        //统计上报动态卡片
                        mDataCenterRepoter.commitRequest(articleDataResult.newList.getResourceList());
                        // The page counter moves after a cached first page as it does after a live
                        // one, so the next request asks for page 2.
                        mPageIndex++;
                        mInfoStreamDataList.addAll(articleDataResult.newList.getResourceList());
                        DataParser.mergeData(mInfoStreamDataList, articleDataResult.cardList);
                        adapter.setList(mInfoStreamDataList);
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

            } else {
                // With no cache, load-more state is ended and error type 1 is shown; tapping it
                // retries through the listener set in initView.
                mAHList.onLoadMoreComplete();
                errorLayout.setVisibility(View.VISIBLE);
                errorLayout.setErrorType(1);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The super call comes first so the hint is stored even before the fragment is added, and
     * lazyLoad later reads it through getUserVisibleHint. Until the fragment is added, the
     * activity is not used. Becoming visible begins a PV once. Becoming hidden ends it once and
     * commits any exposures collected by the scroll listener. lazyLoad runs on every change but
     * returns unless the view exists and the fragment is visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isAdded()) {
            return;
        }
        isVisibleFragment = isVisibleToUser;
        mPlayController.setUserVisibleHint(getActivity(), isVisibleToUser);

        if (isVisibleToUser) {
            LogUtil.d(TAG, "visiable >>>>> feedtype" + feedtype);
            if (pvPreType != PV_TYPE_BEGIN) {
                pvPreType = PV_TYPE_BEGIN;
                beginPv(mPvParams);
            }
        } else {
            LogUtil.d(TAG, "unvisiable >>>>> feedtype " + feedtype);

            if (pvPreType != PV_TYPE_END) {
                pvPreType = PV_TYPE_END;
                endPv();
            }
            if (mDataCenterRepoter != null && mDataCenterRepoter.isExistShowItems()) {
                mDataCenterRepoter.commitShow();
            }
        }
        lazyLoad();
    }

    /**
     * onCreate reads back only the feed type, tab index and PV label; the car and location the
     * fragment works with come from lazyLoad or setPageData.
     */
    public static final CommonSubPageFragment newInstance(int tabIndex, String pvLabel, int type, MyCarEntity carEntity, LocationEntity locationEntity) {
        CommonSubPageFragment f = new CommonSubPageFragment();
        f.setIsExistViewPage(true);
        Bundle bundle = new Bundle();
        bundle.putInt(FEEDTYPE, type);
        bundle.putInt("tabIndex", tabIndex);
        bundle.putString(PVLABEL, pvLabel);
        bundle.putParcelable("carEntity", carEntity);
        bundle.putParcelable("locationEntity", locationEntity);
        f.setArguments(bundle);
        return f;
    }

    public void onSkinChangedFragment() {

    }

    /**
     * PV parameters and the PV label are only set up when a label was given; with an empty or null
     * label, mPvParams keeps whatever BaseFragment holds.
     */
    private void initPvParam() {
        if (!TextUtils.isEmpty(pvLabel)) {
            DiscoveryUmsParam paramMap = new DiscoveryUmsParam();
            paramMap.put("userid", String.valueOf(UmsAnalytics.getUserId()), 1);
            this.mPvParams = paramMap;
            setPvLabel(pvLabel);
        }
    }

    /**
     * Must run before onCreateView, because initView hands the repoter built here to the servant.
     * The same repoter is shared with the muted-play listener, so autoplay and list exposures
     * report into one object.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            feedtype = args.getInt(FEEDTYPE, -1);
            pvLabel = args.getString(PVLABEL);
            tabIndex = args.getInt("tabIndex");
        }

        initPvParam();

        LogUtil.d(TAG, "onCreate >>>>> feedtype " + feedtype);

        // 新建数据中心对象
        mDataCenterRepoter = new DataCenterRepoter(pvLabel);
        // 将数据中心对象注册给视频自动播放静音监听类
        muteListener.setDataCenterRepoter(mDataCenterRepoter);
    }

    /**
     * Tells the play controller whether the resumed fragment is the visible tab. For the visible
     * tab, it begins a PV and marks the adapter as visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume >>>>> feedtype " + feedtype);

        isResumed = true;
        isVisibleFragment = true;
        mPlayController.onResume(getContext(), getUserVisibleHint());

        if (getUserVisibleHint()) {
            beginPv(mPvParams);
            LogUtil.d(TAG, "onResume >>>>> feedtype " + feedtype + " getUserVisibleHint " + getUserVisibleHint());
            if (adapter != null) {
                adapter.setVisibleToUser(true);
            }
        }
        if (getUserVisibleHint() && pvPreType != PV_TYPE_BEGIN) {
            pvPreType = PV_TYPE_BEGIN;
            beginPv(mPvParams);
        }
    }

    /**
     * Runs only when the view exists and the tab is visible, and needs the host activity to be
     * UseCarActivity because of the casts. On the first call, the entities are read from the
     * activity and a refresh is forced. Later, a stored entity is replaced only when the activity
     * returns a non-null value that differs from it. Example: returning to a tab with the same car
     * and location leaves shouldRefresh false, so loadPageData sends no request and the list
     * stays.
     */
    private void lazyLoad() {
        if (!isInit || !getUserVisibleHint()) {
            return;
        }

        if (mMyCarEntity == null || mLocationEntity == null) {
            mMyCarEntity = ((UseCarActivity) getActivity()).getCurrentMyCarEntity();
            mLocationEntity = ((UseCarActivity) getActivity()).getCurrentLocationEntity();
            shouldRefresh = true;
        } else {
            MyCarEntity carEntity = ((UseCarActivity) getActivity()).getCurrentMyCarEntity();
            LocationEntity locationEntity = ((UseCarActivity) getActivity()).getCurrentLocationEntity();
            if ((carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity))
                    || (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity))) {
                shouldRefresh = true;
                mMyCarEntity = carEntity;
                mLocationEntity = locationEntity;
            }
        }
        loadPageData(mMyCarEntity, mLocationEntity);
    }

    /**
     * Mirrors onResume. For the visible tab, it hides the adapter's visibility, commits pending
     * exposures and ends the PV once. Any tab tells the play controller it is pausing, and
     * super.onPause runs last.
     */
    @Override
    public void onPause() {
        isResumed = false;
        isVisibleFragment = false;
        mPlayController.onPause(getContext(), getUserVisibleHint());
        if (getUserVisibleHint()) {
            LogUtil.d(TAG, "onPause >>>>> feedtype " + feedtype);
            if (adapter != null) {
                adapter.setVisibleToUser(false);
            }
            if (mDataCenterRepoter.isExistShowItems()) {
                mDataCenterRepoter.commitShow();
            }
        }

        if (getUserVisibleHint() && pvPreType != PV_TYPE_END) {
            endPv();
            pvPreType = PV_TYPE_END;
        }
        super.onPause();
    }

    /**
     * setSelection jumps straight to the first row, without a smooth scroll.
     */
    @Override
    public void scrollToTop() {
        ((ListView) mAHList.getListView()).setSelection(0);
    }

    @Override
    public boolean isTop() {
        return ScrollableHelper.isTop(mAHList);
    }

    @Override
    public View getScrollableView() {
        return mAHList;
    }

    /**
     * Pull refresh is disabled in initView, so this callback receives no work.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * Ignored while a load is running or after the server reported no more pages. Offline, the
     * footer is hidden and no request is sent. Otherwise it switches to append mode and loads
     * without the overlay, because the footer shows progress.
     */
    @Override
    public void onLoadMore() {
        if (isLoadingInfoStreamServant || !isInfoStreamloadmore) {
            return;
        }
        if (NetUtil.CheckNetState()) {
            try {
                mAHList.showFooter(true);
                op = 2;
                isLoadingInfoStreamServant = true;
                loadInfoStreamData(false);
            } catch (Exception e) {
                e.printStackTrace();
                mAHList.showFooter(false);
            }
        } else {
            mAHList.showFooter(false);
        }
    }

    /**
     * Stores the entities without loading anything, and marks a refresh when either entity differs
     * from the stored one. Null values are stored too. Because the stored values then match the
     * activity's, lazyLoad sees no change, but the shouldRefresh set here still makes its
     * loadPageData call reload.
     */
    @Override
    public void setPageData(MyCarEntity carEntity, LocationEntity locationEntity) {
        if ((carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity))
                || (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity))) {
            shouldRefresh = true;
        }
        mMyCarEntity = carEntity;
        mLocationEntity = locationEntity;
    }

    /**
     * Does nothing before the view exists. A refresh starts only when shouldRefresh is set or
     * either argument differs from the stored entity. It then restarts paging at page 1 with op 0
     * and shows the overlay. locationEntity must be non-null on that path, because its ids are
     * read.
     */
    @Override
    public void loadPageData(MyCarEntity carEntity, LocationEntity locationEntity) {
        if (!isInit) {
            return;
        }
        if ((carEntity != null && mMyCarEntity != null && !carEntity.equals(mMyCarEntity))
                || (locationEntity != null && mLocationEntity != null && !locationEntity.equals(mLocationEntity))) {
            shouldRefresh = true;
        }

        if (shouldRefresh) {
            mPageIndex = 1;
            op = 0;
            shouldRefresh = false;
            mMyCarEntity = carEntity;
            cityid = "" + locationEntity.getCid();
            pid = "" + locationEntity.getPid();
            // Example: with no car the series id is "0"; with a car whose series id is 123, it
            // becomes "123".
            seriesid = (carEntity == null ? "0" : ("" + carEntity.getSeriesid()));
            loadInfoStreamData(true);
        }

    }

    /**
     * Resets paging only; the list is untouched until the next op-0 response clears and replaces
     * it.
     */
    @Override
    public void resetPageIndex() {
        mPageIndex = 1;
        op = 0;
    }

    /**
     * Fast repeated taps are dropped. The item is read from the parent's adapter, so the position
     * matches even when the list adds headers. Only article card entities go on: their click is
     * reported to analytics with the scheme, page type and card type and to the data center, and
     * then routed by onItemClickFunc.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        Object entity = parent.getAdapter().getItem(position);
        if (!(entity instanceof AbsArticleCardEntity)) {
            return;
        }
        CardEntity absArticleCardEntity = (CardEntity) entity;
        UmsParams umsParams = new UmsParams();
        umsParams.put("url", absArticleCardEntity.scheme, 1);
        umsParams.put("pagetype", "2", 2);
        umsParams.put("id", "" + absArticleCardEntity.cardtype, 3);

        //点击事件上报
        UmsAnalyticUtil.postPVClick("discovery_usecar_recommand_item", umsParams);

        //数据中心-点击上报
        mDataCenterRepoter.commitClick(absArticleCardEntity);

        //其他item处理
        onItemClickFunc(absArticleCardEntity, position, view);
    }

    //打开沉浸式视频列表
    private void startImmersiveListPage(View view, CardEntity absArticleCardEntity) {
        // Opens the immersive video list for a card. When the clicked card's inline player is
        // active (UI state not 0) and shows the same vid, a screenshot is saved and continued play
        // is flagged so the list can pick the video up. Example: on a 1080-pixel-wide screen the
        // screenshot is 1080 by 607 (1080 * 9 / 16 with integer division).
        AHVideoBizView ahVideoBizView = null;
        if (view instanceof VideoBizCardView_V2) {
            ahVideoBizView = ((VideoBizCardView_V2) view).getVideoView();
        }

        //点击的是正在播放的同一视频时，保存截图并标记续播
        String vid = ContinuedPlayUtils.obtainVid(absArticleCardEntity);
        if (ahVideoBizView != null && ahVideoBizView.getCurrentUIState() != 0
                && vid != null && vid.equals(ahVideoBizView.getContentMediaInfo().mVId)) {
            int windowsWidth = ScreenUtils.getScreenWidth(getContext());
            ContinuedPlayUtils.saveScreenshot(ahVideoBizView, windowsWidth, windowsWidth * 9 / 16);
            mPlayController.setContinuedPlay(true);
            ContinuedPlayUtils.setContinuedToList(true);
        }
        //初始化过度动画
        ImmersiveAnimHelper.getInstance().initPreLayoutInfo(ahVideoBizView, getActivity());
        ImmersiveAnimHelper.getInstance().generateAnimView(ahVideoBizView);

        //构造启动实体
        BaseNewsEntity absIMDataEntity;
        // mediatype 67 builds the entity for a large video; every other mediatype reaching here
        // builds the medium video entity.
        if (((CommonCardData) absArticleCardEntity.data).mediatype == 67) {//大视频
            absIMDataEntity = new UVideoEntity();
        } else {//中视频
            absIMDataEntity = new VideoEntity();
        }
        JSONObject mediaEntityJson = new JSONObject();
        try {
            mediaEntityJson.put("cardtype", absArticleCardEntity.cardtype);
            mediaEntityJson.put("componentname", "");
            JSONObject data = new JSONObject();
            data.put("id", ((CommonCardData) absArticleCardEntity.data).objinfo.id);
            // Needs at least one image in cardinfo. Any exception in this block is swallowed, so
            // the fields after the failing put are left out, but the partly filled JSON is still
            // sent.
            data.put("imgurl", ((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url);
            data.put("imgurl4x3", ((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url);
            data.put("medianame", ((CommonCardData) absArticleCardEntity.data).medianame);
            data.put("mediatype", ((CommonCardData) absArticleCardEntity.data).mediatype);
            data.put("playcount", ((CommonCardData) absArticleCardEntity.data).cardinfo.playcount);
            data.put("playtime", ((CommonCardData) absArticleCardEntity.data).cardinfo.playtime);
            data.put("replycount", ((CommonCardData) absArticleCardEntity.data).cardinfo.replycount);
            data.put("session_id", ((CommonCardData) absArticleCardEntity.data).objinfo.session_id);
            data.put("authorname", ((CommonCardData) absArticleCardEntity.data).objinfo.authorname);
            data.put("headimg", ((CommonCardData) absArticleCardEntity.data).cardinfo.authorheadimg);
            data.put("shareimg", ((CommonCardData) absArticleCardEntity.data).objinfo.sharelogo);
            data.put("sharetitle", ((CommonCardData) absArticleCardEntity.data).objinfo.sharetitle);
            data.put("shareurl", ((CommonCardData) absArticleCardEntity.data).objinfo.shareurl);
            data.put("title", ((CommonCardData) absArticleCardEntity.data).cardinfo.title);
            data.put("time", ((CommonCardData) absArticleCardEntity.data).objinfo.lastupdatetime);
            data.put("updatetime", ((CommonCardData) absArticleCardEntity.data).objinfo.lastupdatetime);
            data.put("newslistpvid", absArticleCardEntity.pvid);
            data.put("videourl", ((CommonCardData) absArticleCardEntity.data).cardinfo.videourl);
            data.put("videoid", ((CommonCardData) absArticleCardEntity.data).cardinfo.videoid);
            data.put("session_id", ((CommonCardData) absArticleCardEntity.data).objinfo.session_id);
            data.put("newslistpvid", absArticleCardEntity.pvid);
            data.put("width", ((CommonCardData) absArticleCardEntity.data).objinfo.width);
            data.put("height", ((CommonCardData) absArticleCardEntity.data).objinfo.height);
            //clubid 非空时才写入 bbsid
            if (!TextUtils.isEmpty(((CommonCardData) absArticleCardEntity.data).objinfo.clubid)) {
                // A non-numeric clubid makes Integer.valueOf throw; the catch below then drops
                // bbsid and every field after it.
                data.put("bbsid", Integer.valueOf(((CommonCardData) absArticleCardEntity.data).objinfo.clubid));
            }
            data.put("businessname", ((CommonCardData) absArticleCardEntity.data).objinfo.businessname);
            data.put("businesstype", ((CommonCardData) absArticleCardEntity.data).objinfo.businesstype);
            data.put("scheme", absArticleCardEntity.scheme);
            data.put("seriesids", ((CommonCardData) absArticleCardEntity.data).objinfo.seriesids);
            mediaEntityJson.put("data", data);
        } catch (Exception e) {

        }
        // mediatype is set on the entity directly, besides being inside the JSON string.
        absIMDataEntity.mediatype = ((CommonCardData) absArticleCardEntity.data).mediatype;
        absIMDataEntity.jsonString = mediaEntityJson.toString();
        //启动沉浸式列表
        ActivityUtils.startImmersiveVideoListForResult(this, absIMDataEntity, 0, 999);
    }

    private void onItemClickFunc(CardEntity absArticleCardEntity, int position, View view) {
        if (((CommonCardData) absArticleCardEntity.data).mediatype != 62) {
            if (((CommonCardData) absArticleCardEntity.data).mediatype == 76 &&
                    !TextUtils.isEmpty(((CommonCardData) absArticleCardEntity.data).objinfo.type)) {
                String type = ((CommonCardData) absArticleCardEntity.data).objinfo.type;
            } else if (absArticleCardEntity.cardtype == 12800) {

            }
        }

        //用于在finallist列表显示 图文卡的 图标 在哪个标签不显示
        if (((CommonCardData) absArticleCardEntity.data).cardinfo != null && ((CommonCardData) absArticleCardEntity.data).cardinfo.theme != null && ((CommonCardData) absArticleCardEntity.data).cardinfo.theme.keyword != null) {
            // isClick is true only when cardinfo, its theme and the theme's keyword are all
            // present; otherwise it is set false.
            absArticleCardEntity.isClick = true;
        } else {
            absArticleCardEntity.isClick = false;
        }

        //执行跳转
        String schema = absArticleCardEntity.scheme;

        // Cards with a non-empty scheme open it directly, unless the mediatype is 3, 66, 14, 21,
        // 20, 82 or 67. Those, and every card without a scheme, go to the branch below. Example:
        // mediatype 14 with a scheme lands in the switch's default and still opens the scheme.
        if (!TextUtils.isEmpty(schema) && ((CommonCardData) absArticleCardEntity.data).mediatype != 3
                && ((CommonCardData) absArticleCardEntity.data).mediatype != 66 && ((CommonCardData) absArticleCardEntity.data).mediatype != 14
                && ((CommonCardData) absArticleCardEntity.data).mediatype != 21 && ((CommonCardData) absArticleCardEntity.data).mediatype != 20
                && ((CommonCardData) absArticleCardEntity.data).mediatype != 82 && ((CommonCardData) absArticleCardEntity.data).mediatype != 67) {

            // cardtype 12800 gets the media size appended as query parameters, -1 each when
            // objinfo is null. The scheme must already have a query part, because '&' is appended.
            // Example: "x?id=1" becomes "x?id=1&width=720&height=1280".
            if (absArticleCardEntity.cardtype == 12800) {
                StringBuffer uri = new StringBuffer();
                uri.append(schema);
                uri.append("&width=");
                uri.append(((CommonCardData) absArticleCardEntity.data).objinfo == null ? -1 : ((CommonCardData) absArticleCardEntity.data).objinfo.width);
                uri.append("&height=");
                uri.append(((CommonCardData) absArticleCardEntity.data).objinfo == null ? -1 : ((CommonCardData) absArticleCardEntity.data).objinfo.height);
                SchemaUtil.startActivity(CommonSubPageFragment.this.getActivity(), uri.toString());
            } else {
                //统一直接用CardEntity的scheme
                SchemaUtil.startActivity(CommonSubPageFragment.this.getActivity(), schema);
            }
        } else {

            // cardtype 10100 with a scheme opens it before the mediatype switch is consulted.
            if (!TextUtils.isEmpty(schema) && absArticleCardEntity.cardtype == 10100) {
                SchemaUtil.startActivity(CommonSubPageFragment.this.getActivity(), schema);
                return;
            }
            switch (((CommonCardData) absArticleCardEntity.data).mediatype) {
                case 3://视频
                case 66:
                    // Video cards of card type 10400 or 10600 open the immersive list; other video
                    // cards open the single video page.
                    if ((absArticleCardEntity.cardtype == 10400) || (absArticleCardEntity.cardtype == 10600)) {
                        //沉浸式列表
                        startImmersiveListPage(view, absArticleCardEntity);
                    } else {
                        //正在播放的同一视频时进入视频页
                        AHVideoBizView videoView = ArticlePlayManager.getInstance().getVideoView();
                        // A non-immersive video card opens the video page; when the same video is
                        // already playing, it continues there.
                        if (videoView != null && videoView.getCurrentUIState() != 0
                                && ContinuedPlayUtils.isEqualData(((CommonCardData) absArticleCardEntity.data).cardinfo.videoid, videoView.getContentMediaInfo())) {
                            //标记续播并保存截图
                            mPlayController.setContinuedPlay(true);
                            int windowsWidth = ScreenUtils.getScreenWidth(getContext());
                            ContinuedPlayUtils.saveScreenshot(videoView, windowsWidth, windowsWidth * 9 / 16);
                        }
                        // The video page opens in both cases; the continued-play flag set just
                        // above decides whether playback resumes there.
                        ActivityUtils.startVideoPageActivityWithVideo(getActivity(), absArticleCardEntity, 99, false);
                    }
                    break;
                case 68://小视频
                    // Rebuilds the news entity from the JSON embedded in the scheme, between
                    // "&data=" (the +6 skips that marker) and "&bsid", after URL-decoding it. If
                    // parsing throws, the empty BaseNewsEntity made above is kept, and its image
                    // fields are what go into the JSON below.
                    AHVideoBizView videoView = ArticlePlayManager.getInstance().getVideoView();

                    BaseNewsEntity baseNewsEntity = new BaseNewsEntity();
                    if (!TextUtils.isEmpty(absArticleCardEntity.scheme)) {
                        try {
                            String dataMediastr = absArticleCardEntity.scheme.substring(absArticleCardEntity.scheme.indexOf("&data=") + 6, absArticleCardEntity.scheme.indexOf("&bsid"));
                            dataMediastr = URLDecoder.decode(dataMediastr); //对数据进行decode

                            baseNewsEntity = NewsEntityFactory.parseNewsJson(((CommonCardData) absArticleCardEntity.data).mediatype, new JSONObject(dataMediastr));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    SmallVideoEntity smallVideoEntity = new SmallVideoEntity();
                    // Unlike the immersive-list JSON, this payload nests the author fields in an
                    // "author" object and fills bbsid from objinfo.id. A missing first image
                    // aborts the block through the swallowed exception.
                    JSONObject mediaEntityJson = new JSONObject();
                    //组装小视频数据
                    try {
                        mediaEntityJson.put("cardtype", absArticleCardEntity.cardtype);
                        mediaEntityJson.put("componentname", "");
                        JSONObject data = new JSONObject();
                        data.put("cardimg4x3", ((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url);
                        JSONObject authorobj = new JSONObject();
                        authorobj.put("headimg", ((CommonCardData) absArticleCardEntity.data).objinfo.authorheadimg);
                        authorobj.put("scheme", ((CommonCardData) absArticleCardEntity.data).objinfo.authorscheme);
                        authorobj.put("seriesid", ((CommonCardData) absArticleCardEntity.data).cardinfo.seriesids);
                        authorobj.put("username", ((CommonCardData) absArticleCardEntity.data).objinfo.authorname);
                        authorobj.put("userid", ((CommonCardData) absArticleCardEntity.data).objinfo.id);
                        data.put("author", authorobj);

                        data.put("id", ((CommonCardData) absArticleCardEntity.data).objinfo.id);
                        data.put("imgurl", baseNewsEntity.imgurl);
                        data.put("imgurl4x3", baseNewsEntity.imgurl4x3);
                        data.put("medianame", ((CommonCardData) absArticleCardEntity.data).medianame);
                        data.put("mediatype", ((CommonCardData) absArticleCardEntity.data).mediatype);
                        data.put("playcount", ((CommonCardData) absArticleCardEntity.data).cardinfo.playcount);
                        data.put("playtime", ((CommonCardData) absArticleCardEntity.data).cardinfo.playtime);
                        data.put("commentcount", ((CommonCardData) absArticleCardEntity.data).cardinfo.replycount);
                        data.put("seriesids", ((CommonCardData) absArticleCardEntity.data).cardinfo.seriesids);
                        data.put("session_id", ((CommonCardData) absArticleCardEntity.data).objinfo.session_id);
                        data.put("headimg", ((CommonCardData) absArticleCardEntity.data).cardinfo.authorheadimg);
                        data.put("shareimg", ((CommonCardData) absArticleCardEntity.data).objinfo.sharelogo);
                        data.put("sharetitle", ((CommonCardData) absArticleCardEntity.data).objinfo.sharetitle);
                        data.put("shareurl", ((CommonCardData) absArticleCardEntity.data).objinfo.shareurl);
                        data.put("title", ((CommonCardData) absArticleCardEntity.data).cardinfo.title);
                        data.put("time", ((CommonCardData) absArticleCardEntity.data).objinfo.lastupdatetime);
                        data.put("updatetime", ((CommonCardData) absArticleCardEntity.data).objinfo.lastupdatetime);
                        data.put("newslistpvid", absArticleCardEntity.pvid);
                        data.put("videourl", ((CommonCardData) absArticleCardEntity.data).cardinfo.videourl);
                        data.put("url", ((CommonCardData) absArticleCardEntity.data).cardinfo.videourl);
                        data.put("sourceUrl", ((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url);
                        data.put("seriesids", ((CommonCardData) absArticleCardEntity.data).cardinfo.seriesids);
                        data.put("likecount", ((CommonCardData) absArticleCardEntity.data).objinfo.likecount);

                        data.put("width", ((CommonCardData) absArticleCardEntity.data).objinfo.width);
                        data.put("height", ((CommonCardData) absArticleCardEntity.data).objinfo.height);
                        data.put("bbsid", ((CommonCardData) absArticleCardEntity.data).objinfo.id);
                        data.put("businessname", ((CommonCardData) absArticleCardEntity.data).objinfo.businessname);
                        data.put("businesstype", ((CommonCardData) absArticleCardEntity.data).objinfo.businesstype);
                        mediaEntityJson.put("data", data);
                    } catch (Exception e) {

                    }
                    smallVideoEntity.jsonString = mediaEntityJson.toString();

                    //正在播放的同一视频时标记续播
                    if (videoView != null && videoView.getCurrentUIState() != 0
                            && ContinuedPlayUtils.isEqualData(((CommonCardData) absArticleCardEntity.data).cardinfo.videourl, videoView.getCurrentVideoInfo())) {
                        mPlayController.setContinuedPlay(true);
                        ActivityUtils.startNewSmallVideoPlayPage(getActivity(), 99, smallVideoEntity, 3, "99");
                    } else {
                        //启动新的小视频详情页
                        ActivityUtils.startNewSmallVideoPlayPage(getActivity(), 99, smallVideoEntity, 3, "99");
                    }

                    // After the small-video page starts, the image detail page also opens when the
                    // card has a first image with a URL; it gets the clicked card view (or null)
                    // and a screen-sized FeedItem.
                    if (!CollectionUtils.isEmpty(((CommonCardData) absArticleCardEntity.data).cardinfo.img)
                            && !TextUtils.isEmpty(((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url)) {
                        FeedItem feedItem = obtainFeedItem(((CommonCardData) absArticleCardEntity.data).cardinfo.img.get(0).url);
                        ImageDetailActivity.startActivity(getActivity(), getVideoCardView(view), feedItem, 0, "", "", 99, true);
                    }
                    break;
                default:
                    //统一直接用CardEntity的scheme
                    SchemaUtil.startActivity(CommonSubPageFragment.this.getActivity(), absArticleCardEntity.scheme);
            }
        }
    }

    /**
     * Returns the clicked view only when it is a BaseCardView from the imported non-operate card
     * box; any other view, or null, gives null.
     */
    private View getVideoCardView(View clickView) {
        View outView = null;
        if (clickView != null && clickView instanceof BaseCardView) {
            outView = (BaseCardView) clickView;
        }
        return outView;
    }

    /**
     * The feed item is sized to the full screen width and height of the activity.
     */
    private FeedItem obtainFeedItem(String uri) {
        return new FeedItem(uri, ScreenUtils.getScreenWidth(getActivity()), ScreenUtils.getScreenHeight(getActivity()));
    }

    /**
     * 自定义列表滚动监听类
     */
    private class ListScrollListener implements AbsListView.OnScrollListener {
        /**
         * Muted autoplay follows scroll state only while the tab is visible. When scrolling stops,
         * the visible rows are walked from the first visible position up to, but not including,
         * the last. Example: positions 3 to 7 visible gives 3, 4, 5, 6, with child indexes 0 to 3
         * because getChildAt counts from the first visible row. Article cards are added as shown.
         * A small-video slide card plays only when its top edge is unclipped (visible rect top is
         * 0), and stops otherwise.
         */
        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
            if (isVisibleFragment) {
                muteListener.onScrollStateChanged(listView, scrollState);
            }
            //停止滚动时上报曝光，并控制小视频滑动卡片的播放
            try {
                if (isVisibleFragment && scrollState == SCROLL_STATE_IDLE) {
                    int firstVisiblePosition = listView.getFirstVisiblePosition();
                    int lastVisiblePosition = listView.getLastVisiblePosition();
                    for (int middlePosition = firstVisiblePosition; middlePosition < lastVisiblePosition; middlePosition++) {
                        //获取可能需要操作的单个view
                        View convertView = listView.getChildAt(middlePosition - firstVisiblePosition);
                        BaseCardViewData item = (BaseCardViewData) listView.getAdapter().getItem(middlePosition);

                        if (item instanceof AbsArticleCardEntity) {
                            mDataCenterRepoter.addShowItemData((AbsArticleCardEntity) item);
                        }
                        if (convertView != null && convertView instanceof com.calbedor.mainlib.business.cardbox.operate.cardviews.base.BaseCardView
                                && convertView instanceof SmallVideoSlideCardView) {
                            // 规避空指针问题，再求一次播放控制类。
                            SmallVideoSlideCardView smallVideoSlideCardView = (SmallVideoSlideCardView) convertView;

                            Rect rect = new Rect();
                            smallVideoSlideCardView.getLocalVisibleRect(rect);

                            // A slide card without a play controller is given this fragment's
                            // controller before it is told to start or stop.
                            if (smallVideoSlideCardView.getmPlayController() == null) {
                                smallVideoSlideCardView.setmPlayController(mPlayController);
                            }
                            if (rect.top == 0) {
                                smallVideoSlideCardView.startPlay();
                            } else {
                                smallVideoSlideCardView.stopPlay();
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Hidden tabs record nothing. temp is the last visible position, and the loop stops
            // before it. Example: firstVisibleItem 0 with 5 visible gives positions 0 to 3.
            // Exposures are recorded here on every scroll event as well as when scrolling stops.
            if (!getUserVisibleHint()) {
                return;
            }
            int temp = firstVisibleItem + visibleItemCount - 1;
            if (isVisibleFragment) {
                muteListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
                for (int middlePosition = firstVisibleItem; middlePosition < temp; middlePosition++) {
                    //获取实体数据
                    Object entity = absListView.getAdapter().getItem(middlePosition);
                    if (entity != null && entity instanceof AbsArticleCardEntity) {
                        mDataCenterRepoter.addShowItemData((AbsArticleCardEntity) entity);
                    }
                }
            }
        }
    }

    /**
     * True between onResume and onPause, as set in those callbacks.
     */
    @Override
    public boolean isOnResumed() {
        return isResumed;
    }
}
