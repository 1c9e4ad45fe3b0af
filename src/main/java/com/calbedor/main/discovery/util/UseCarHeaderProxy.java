/*
 * Builds and drives the header of the car-use screen: it wires four fixed entry tiles, fills a row
 * of server-supplied function icons, a rotating banner and a car pager from a page result, and
 * keeps a static per-car cache of page results. initHeaderView must run first, because every other
 * method uses the views, helper and listeners it creates. setupData then fills the header and ends
 * in setCarData. Swiping the car pager runs pageChangeListener, which either replays a cached
 * result for the new car or asks carChangeListener, with false, to load one. onScroll, onPause and
 * onResume start and stop the banner's auto-scroll and log exposures, and onReceiveEvent clears
 * the cache and marks the activity for refresh.
 */
package com.calbedor.main.discovery.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calbedor.advertsdk.common.bean.AdvertItemBean;
import com.calbedor.commonlib.view.imageview.AHPictureView;
import com.calbedor.commonlib.view.pad.AHScreenRotateHelper;
import com.calbedor.commontools.android.ScreenUtils;
import com.calbedor.commontools.java.CollectionUtils;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.UseCarActivity;
import com.calbedor.main.discovery.bean.FuncItem;
import com.calbedor.main.discovery.bean.MyCarEntity;
import com.calbedor.main.discovery.bean.UseCarPageResult;
import com.calbedor.main.discovery.fragment.CarHandle;
import com.calbedor.mainlib.business.analysis.UmsAnalytics;
import com.calbedor.mainlib.business.analysis.UmsParams;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.AdvertBannerView;
import com.calbedor.mainlib.business.cardbox.operate.cardviews.common.AdvertImageBanner;
import com.calbedor.mainlib.business.cardbox.operate.model.BaseCardEntity;
import com.calbedor.mainlib.business.cardbox.operate.model.CardItemData;
import com.calbedor.mainlib.business.cardbox.operate.model.Statistics;
import com.calbedor.mainlib.business.cardbox.operate.util.SchemeUtil;
import com.calbedor.mainlib.business.cardbox.operate.view.BaseBannerView;
import com.calbedor.mainlib.business.reactnative.module.event.IRNEventListener;
import com.calbedor.mainlib.business.ui.commonbrowser.activity.CommBrowserActivity;
import com.calbedor.mainlib.common.util.LogUtil;

import java.util.HashMap;
import java.util.List;

/**
 * Implements IRNEventListener so that onReceiveEvent is called with named events and a Bundle of
 * extras.
 */
public class UseCarHeaderProxy implements IRNEventListener {

    private UseCarActivity mContext;
    private AdvertBannerView mAdvertBannerView;
    private AdBannerViewHelper mAdBannerViewHelper;
    private LinearLayout bannerLayout;
    private LinearLayout ll_funcports;
    private LinearLayout usecarContainerll;
    private View headView;
    private BaseCardEntity bannerData;
    /**
     * Called with true and the new current car when a cached result was applied, and with false
     * and the car when data for it still has to be loaded.
     */
    private Action2<Boolean, MyCarEntity> carChangeListener;
    private FrameLayout ll_port;
    private ImageView iv_bgview;
    private AHScreenRotateHelper screenRotateHelper;
    /**
     * Static, so every instance shares it. Keys are "autoid/certid": a car with autoid 12 and
     * certid 0 maps to "12/0". It is cleared by every initHeaderView and cleanCache call.
     */
    public static HashMap<String, UseCarPageResult> carPageResultCacheMap = new HashMap<String, UseCarPageResult>();

    /**
     * The four tile frames and their outer layouts are found in initHeaderView and resized
     * together by layoutPorts.
     */
    private FrameLayout mPort1View;
    private FrameLayout mPort2View;
    private FrameLayout mPort3View;
    private FrameLayout mPort4View;
    private LinearLayout mPort1Layout;
    private LinearLayout mPort2Layout;
    private LinearLayout mPort3Layout;
    private LinearLayout mPort4Layout;

    /**
     * One scheme string per tile. PortClickListener picks one by the clicked view's id and passes
     * it to SchemeUtil.jumpToScheme.
     */
    private interface BUAction {
        String Line = "autohome://rninsidebrowser?url=rn%3A%2F%2FDianPing_Main%2FApp%3Frefpage%3Dauto_index_fwq_qcdp";
        String Address = "autohome://insidebrowserwk?url=https%3A%2F%2Fyouche.m.carportal.example%2Fapp%2Fmt%2Fas%2Fhome%3Fpvareaid%3D6836342%26siteid%3D257";
        String Team = "autohome://insidebrowser?url=https%3a%2f%2fwenda.m.carportal.example%2fdianPing%3fsource%3dyongche";
        String Friends = "autohome://carfriend/circlesquare?viewtype=1";
    }

    /**
     * Must run before any other method, since all of them use the fields assigned here. The attach
     * listener refers to screenRotateHelper, which is only assigned further down; that works
     * because the callbacks fire on later attach and detach events.
     */
    public void initHeaderView(final UseCarActivity context, View headview, Action2<Boolean, MyCarEntity> carChangeListener) {
        this.mContext = context;
        this.headView = headview;

        headView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                screenRotateHelper.start();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                screenRotateHelper.stop();
            }
        });
        this.carChangeListener = carChangeListener;
        // The map is static, so results cached by an earlier header would otherwise be served for
        // the same car key.
        carPageResultCacheMap.clear();

        bannerLayout = headView.findViewById(R.id.usecar_bannerview);
        this.mAdBannerViewHelper = new AdBannerViewHelper(this.mContext);

        screenRotateHelper = new AHScreenRotateHelper(context);
        // A rotation changes the screen width, so the tiles are measured again through
        // updateLayout.
        screenRotateHelper.setRotateListener(new AHScreenRotateHelper.ScreenRotateListener() {
            @Override
            public boolean onScreenRotate(Configuration newConfig) {
                updateLayout();
                return false;
            }
        });

        // A single listener serves all four tiles and branches on the id of the clicked view.
        mPortClickListener = new PortClickListener(mContext);
        mPort2Layout = headView.findViewById(R.id.ll_b2_layout);
        mPort2Layout.setOnClickListener(mPortClickListener);
        mPort4Layout = headView.findViewById(R.id.ll_b4_layout);
        mPort4Layout.setOnClickListener(mPortClickListener);
        mPort3Layout = headView.findViewById(R.id.ll_b3_layout);
        mPort3Layout.setOnClickListener(mPortClickListener);
        mPort1Layout = headView.findViewById(R.id.ll_b1_layout);
        mPort1Layout.setOnClickListener(mPortClickListener);

        mPort2View = headView.findViewById(R.id.fl_b2);
        mPort4View = headView.findViewById(R.id.fl_b4);
        mPort3View = headView.findViewById(R.id.fl_b3);
        mPort1View = headView.findViewById(R.id.fl_b1);
        ll_port = headView.findViewById(R.id.ll_port);
        iv_bgview = headView.findViewById(R.id.iv_bgview);
        // layoutPorts reads the four layouts and frames, so it has to run after they are found
        // above.
        layoutPorts();

        ll_funcports = headView.findViewById(R.id.ll_funcports);
        usecarContainerll = headView.findViewById(R.id.usecar_mycar_container);
        // pageChangeListener is a field initializer, so it already exists when it is handed to
        // CarHandle here.
        carHandle = new CarHandle(usecarContainerll, pageChangeListener);
    }

    private void updateLayout() {
        layoutPorts();
    }

    /**
     * Maps a tile id to its scheme and a numeric type, posts a click event with that type, then
     * opens the scheme. An id outside the four cases leaves the scheme empty and the type 0, and
     * both calls still run.
     */
    class PortClickListener implements View.OnClickListener {
        Context mContext;

        public PortClickListener(Context context) {
            this.mContext = context;
        }

        @Override
        public void onClick(View v) {

            String portScheme = "";
            int pvtype = 0;
            switch (v.getId()) {
                case R.id.ll_b1_layout:
                    portScheme = BUAction.Line;
                    pvtype = 4;
                    break;
                case R.id.ll_b2_layout:
                    portScheme = BUAction.Friends;
                    pvtype = 3;
                    break;
                case R.id.ll_b3_layout:
                    portScheme = BUAction.Address;
                    pvtype = 1;
                    break;
                case R.id.ll_b4_layout:
                    portScheme = BUAction.Team;
                    pvtype = 2;
                    break;
            }
            UmsParams umsParams = new UmsParams();
            // The type is sent as a string in slot 1: tile 3, for example, posts "1".
            umsParams.put("type", "" + pvtype, 1);
            UmsAnalyticUtil.postPVClick("discovery_usecar_buport", umsParams);
            SchemeUtil.jumpToScheme(mContext, portScheme);
        }
    }

    /**
     * Gives the four tiles equal widths across the screen minus 20 dp on each side, with 7 dp
     * gaps. At 1080 px wide and density 3: padding 60, gap 21, total 960, item width floor((960 -
     * 63) / 4) = 224. Frames are 189 px tall inside 264 px layouts. 4 × 224 + 3 × 21 = 959 fits
     * within 960.
     */
    private void layoutPorts() {
        int screenW = ScreenUtils.getScreenWidth(mContext);
        int mScreenPadding = ScreenUtils.dpToPxInt(mContext, 20);
        int mItemPadding = ScreenUtils.dpToPxInt(mContext, 7);
        int mTotalWidth = screenW - mScreenPadding * 2;
        int mTotalItem = 4;
        // Multiplying by 1.0d makes the division floating point before floor. The three gaps
        // between four tiles are removed first.
        int mItemWidth = (int) Math.floor((mTotalWidth - mItemPadding * (4 - 1) * 1.0d) / mTotalItem);
        int mPortHeight = ScreenUtils.dpToPxInt(mContext, 63);
        int mLayoutHeight = ScreenUtils.dpToPxInt(mContext, 88);
        //set port1 port Width
        LinearLayout.LayoutParams port1LayoutParams = (LinearLayout.LayoutParams) mPort1Layout.getLayoutParams();
        port1LayoutParams.width = mItemWidth;
        port1LayoutParams.height = mLayoutHeight;
        LinearLayout.LayoutParams port1Params = (LinearLayout.LayoutParams) mPort1View.getLayoutParams();
        port1Params.width = mItemWidth;
        port1Params.height = mPortHeight;
        mPort1View.setLayoutParams(port1Params);
        mPort1Layout.setLayoutParams(port1LayoutParams);
        //set port2 port Width
        LinearLayout.LayoutParams port2LayoutParams = (LinearLayout.LayoutParams) mPort2Layout.getLayoutParams();
        port2LayoutParams.width = mItemWidth;
        port2LayoutParams.height = mLayoutHeight;
        // Only tiles 2 to 4 get a left margin, so the gaps fall between tiles and not before the
        // first.
        port2LayoutParams.leftMargin = mItemPadding;
        LinearLayout.LayoutParams port2Params = (LinearLayout.LayoutParams) mPort2View.getLayoutParams();
        port2Params.width = mItemWidth;
        port2Params.height = mPortHeight;
        mPort2View.setLayoutParams(port2Params);
        mPort2Layout.setLayoutParams(port2LayoutParams);
        //set port3 port Width
        LinearLayout.LayoutParams port3LayoutParams = (LinearLayout.LayoutParams) mPort3Layout.getLayoutParams();
        port3LayoutParams.width = mItemWidth;
        port3LayoutParams.height = mLayoutHeight;
        port3LayoutParams.leftMargin = mItemPadding;
        LinearLayout.LayoutParams port3Params = (LinearLayout.LayoutParams) mPort3View.getLayoutParams();
        port3Params.width = mItemWidth;
        port3Params.height = mPortHeight;
        mPort3View.setLayoutParams(port3Params);
        mPort3Layout.setLayoutParams(port3LayoutParams);
        //set port4 port Width
        LinearLayout.LayoutParams port4LayoutParams = (LinearLayout.LayoutParams) mPort4Layout.getLayoutParams();
        port4LayoutParams.width = mItemWidth;
        port4LayoutParams.height = mLayoutHeight;
        port4LayoutParams.leftMargin = mItemPadding;
        LinearLayout.LayoutParams port4Params = (LinearLayout.LayoutParams) mPort4View.getLayoutParams();
        port4Params.width = mItemWidth;
        port4Params.height = mPortHeight;
        mPort4View.setLayoutParams(port4Params);
        mPort4Layout.setLayoutParams(port4LayoutParams);

    }

    /**
     * Tells carHandle the car is changing, then drops every cached page result, so the next car
     * switch must load fresh data.
     */
    public void cleanCache() {
        if (carHandle != null) {
            carHandle.setChangeCar();
        }
        carPageResultCacheMap.clear();
    }

    /**
     * A null result returns without touching any view. Otherwise it rebuilds the icon row and the
     * banner, then always finishes with setCarData.
     */
    public void setupData(final UseCarPageResult pageResult) {
        if (pageResult == null) {
            return;
        }
        mUseCarPageResult = pageResult;
        // The row is emptied and rebuilt on each call, so repeated calls do not stack icons. An
        // empty list hides it.
        if (!CollectionUtils.isEmpty(pageResult.getIconlist())) {
            ll_funcports.setVisibility(View.VISIBLE);
            ll_funcports.removeAllViews();
            for (int index = 0; index < pageResult.getIconlist().size(); ++index) {
                // Inflated without a parent. The layout params with weight 1 given at addView make
                // the icons share the row width equally.
                View view = LayoutInflater.from(mContext).inflate(R.layout.usecar_funcport_item, null);
                final FuncItem funcItem = pageResult.getIconlist().get(index);
                view.setTag(funcItem);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FuncItem item = (FuncItem) v.getTag();
                        if (mContext != null) {
                            // Icons with an empty scheme do nothing on click. Schemes starting
                            // with "http" open in the in-app browser; any other scheme goes
                            // through SchemeUtil.
                            if (!TextUtils.isEmpty(item.getScheme())) {
                                UmsParams umsParams = new UmsParams();
                                umsParams.put("id", funcItem.getScheme(), 1);
                                UmsAnalyticUtil.postPVClick("discovery_usecar_sugaritem", umsParams);
                                if (item.getScheme().startsWith("http")){
                                    CommBrowserActivity.invoke(mContext, item.getScheme());
                                }else {
                                    SchemeUtil.jumpToScheme(mContext, item.getScheme());
                                }
                            }
                        }
                    }
                });
                AHPictureView pictureView = view.findViewById(R.id.iv_icon);
                pictureView.setPictureUrl(funcItem.getIcon());
                TextView title = view.findViewById(R.id.tv_title);
                title.setText(funcItem.getTitile());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.weight = 1;
                ll_funcports.addView(view, layoutParams);
            }
        } else {
            ll_funcports.setVisibility(View.GONE);
        }

        // The banner view is recreated on every call. Its data is the focus list merged by
        // AdBannerViewHelper.
        if (pageResult.getFocus() != null) {
            bannerLayout.setVisibility(View.VISIBLE);
            bannerLayout.removeAllViews();
            bannerData = mAdBannerViewHelper.mergeBannerData(pageResult.getFocus());
            mAdvertBannerView = new AdvertBannerView(mContext);
            mAdvertBannerView.bindLogicData(new Object[]{bannerData});
            mAdvertBannerView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int i) {
                    LogUtil.d("bannerlog", "mAdvertBannerView onPageSelected >>>>>  " + i);
                    currentBannerIndex = i;
                    if (bannerData.data != null && i < bannerData.data.size()) {
                        final CardItemData model = bannerData.data.get(i);
                        if (model == null) {
                            return;
                        }
                        if (!model.isAD) {
                            createOperatePV("operation_location_sight", true, model.statistics);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            mAdvertBannerView.setOnItemClickL(onBannerItemClickListener);
            bannerView = (ViewGroup) mAdvertBannerView.getCardView();
            // The first item is logged here because it is shown without any page change, so
            // onPageSelected does not report it.
            mAdvertBannerView.startScroll();
            if (!CollectionUtils.isEmpty(bannerData.data)) {
                if (!bannerData.data.get(0).isAD) {
                    createOperatePV("operation_location_sight", true, bannerData.data.get(0).statistics);
                }
            }
            bannerLayout.addView(bannerView);
            // Sets 0 dp top and 20 dp bottom margin on the banner's image child.
            setFocusImageMargin(bannerView, 0, 20);
        } else {
            bannerLayout.setVisibility(View.GONE);
        }
        setCarData(pageResult);
    }


    /**
     * Changes only the first direct child that is an AdvertImageBanner. It assumes that child has
     * LinearLayout params; a failed cast or other exception is caught and printed, leaving the
     * margins unchanged.
     */
    public void setFocusImageMargin(ViewGroup leftView, int topDp, int bottomDp) {
        try {
            for (int j = 0; j < leftView.getChildCount(); j++) {
                View v = leftView.getChildAt(j);
                if (v instanceof AdvertImageBanner) {
                    LinearLayout.LayoutParams imgLy = (LinearLayout.LayoutParams) v.getLayoutParams();
                    imgLy.topMargin = ScreenUtils.dpToPxInt(mContext, topDp);
                    imgLy.bottomMargin = ScreenUtils.dpToPxInt(mContext, bottomDp);
                    v.setLayoutParams(imgLy);
                    break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the banner is visible and fully on screen, auto-scroll restarts. If the tag is false,
     * meaning the banner was covered last time, the tag becomes true and one sight exposure is
     * logged for the current item. When the banner is covered, the tag is set to false and
     * scrolling stops. A new banner's tag is null, so nothing is logged until it has been covered
     * once.
     */
    public void onScroll(int scrollY) {
        this.scrollY = scrollY;
        if (bannerLayout != null && bannerLayout.getVisibility() == View.VISIBLE) {
            boolean isCoverd = isCover(bannerLayout);
            if (!isCoverd) {
                if (mAdvertBannerView != null) {
                    mAdvertBannerView.startScroll();

                    if (mAdvertBannerView != null && mAdvertBannerView.getTag() != null && !(boolean) mAdvertBannerView.getTag()) {
                        mAdvertBannerView.setTag(true);
                        LogUtil.d("bannerlog", "mAdvertBannerView 上报可见曝光 " + this.currentBannerIndex);
                        if (!CollectionUtils.isEmpty(bannerData.data) && this.currentBannerIndex < bannerData.data.size()) {

                            final CardItemData model = bannerData.data.get(currentBannerIndex);

                            if (model == null) {
                                // This return leaves onScroll entirely, not just the logging
                                // block.
                                return;
                            }

                            if (!model.isAD) {
                                createOperatePV("operation_location_sight", true, model.statistics);
                            }
                        }
                    }
                }

            } else {
                if (mAdvertBannerView != null) {
                    mAdvertBannerView.setTag(false);
                    mAdvertBannerView.stopScroll();
                }

            }
        }
    }

    /**
     * Returns true when no part is visible or the visible rect is smaller than the measured size
     * in either direction. For example, a 1000×300 banner with 200 px scrolled off gives a
     * 1000×100 rect, so it counts as covered. Reaching the last line means visible was true, so it
     * returns false.
     */
    protected boolean isCover(View view) { //view是否被部分或完全遮挡
        Rect rect = new Rect();
        boolean visible = view.getGlobalVisibleRect(rect);

        if (!visible || (rect.width() < view.getMeasuredWidth()) || (rect.height() < view.getMeasuredHeight())) {
            return true;
        }

        return !visible;
    }

    /**
     * True gives the tile strip a white background and shows the background image; false makes it
     * transparent and hides the image.
     */
    public void setBuBgBackground(boolean visable) {
        if (visable) {
            ll_port.setBackgroundColor(Color.WHITE);
            iv_bgview.setVisibility(View.VISIBLE);
        } else {
            ll_port.setBackgroundColor(Color.TRANSPARENT);
            iv_bgview.setVisibility(View.GONE);
        }

    }

    /**
     * Forces a measure and layout at the view's current size, or at its natural size below API 11.
     * It then crops the drawing cache to screen width × 108 dp from the top-left corner. Any
     * exception, such as a null cache or a crop larger than the cache, makes it return null, and
     * the cache is then left enabled.
     */
    public Bitmap captureBuBgBitmap(View v) {
        try {
            v.setDrawingCacheEnabled(true);
            v.buildDrawingCache();
            Bitmap bitmap = null;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));

                v.layout((int) v.getX(), (int) v.getY(), (int) v.getX() + v.getMeasuredWidth(), (int) v.getY() + v.getMeasuredHeight());
            } else {
                v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
            }
            bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, ScreenUtils.getScreenWidth(mContext), (int) ScreenUtils.dpToPx(mContext, 108));
            v.setDrawingCacheEnabled(false);
            v.destroyDrawingCache();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps the list so pageChangeListener can merge the ads again after a car switch.
     * mAdvertBannerView is only created by setupData when the page has focus data, so it must
     * exist before this call.
     */
    public void setAdvertData(List<AdvertItemBean> focusADlist) {
        this.cachedFocusADlist = focusADlist;
        final BaseCardEntity adBannerData = mAdBannerViewHelper.mergeAdvertData(focusADlist);
        if (adBannerData != null) {
            mAdvertBannerView.bindLogicData(new Object[]{adBannerData});
        }
    }

    int scrollY = 0;
    private List<AdvertItemBean> cachedFocusADlist;

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Does nothing until both the listener and carHandle exist.
            if (carChangeListener == null || carHandle == null) {
                return;
            }
            UseCarActivity ucActivity = mContext;
            MyCarEntity currentCar = carHandle.getCurrentCar();
            // The comparison is by reference. The same object already being current, or no current
            // car, ends the callback; otherwise the activity's current car is updated first.
            if (currentCar != null && ucActivity.currentMyCarEntity != currentCar) {
                ucActivity.setCurrentMyCarEntity(currentCar);
            } else {
                return;
            }

            // Built the same way setCarData builds keys. A car with autoid 5 and certid 9 gives
            // "5/9".
            String locKey = currentCar.getAutoid() + "/" + currentCar.getCertid();
            // On a hit, the cached result is shown and the cached ads are merged back into the
            // banner before the listener is told true. On a miss, refresh shows loading and tells
            // the listener false.
            if (carPageResultCacheMap.containsKey(locKey)) {
                UseCarPageResult result = carPageResultCacheMap.get(locKey);
                setCarData(result);

                if (cachedFocusADlist != null){
                    final BaseCardEntity adBannerData = mAdBannerViewHelper.mergeAdvertData(cachedFocusADlist);
                    if (adBannerData != null) {
                        mAdvertBannerView.bindLogicData(new Object[]{adBannerData});
                    }
                }

                carChangeListener.onAction(true, ucActivity.currentMyCarEntity);
            } else {
                refresh(currentCar);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    private ViewGroup bannerView;

    private int currentBannerIndex = 0;

    private CarHandle carHandle;
    private UseCarPageResult mUseCarPageResult;

    /**
     * pageResult must not be null. Null mycars hides the car container. For a non-empty list: with
     * no current car or no locKey, the result is tagged with the first car's key and cached.
     * Otherwise it is cached under its own key, and if that key is not the current car's key it
     * returns without showing anything. With the current car "5/9" and a result keyed "7/0", it is
     * cached and skipped.
     */
    public void setCarData(UseCarPageResult pageResult) {
        UseCarActivity ucActivity = mContext;
        if (pageResult.getMycars() == null) {
            usecarContainerll.setVisibility(View.GONE);
        } else {
            if (!pageResult.getMycars().isEmpty()) {
                String curlockKey = "";

                if (ucActivity.currentMyCarEntity != null) {
                    curlockKey = ucActivity.currentMyCarEntity.getAutoid() + "/" + ucActivity.currentMyCarEntity.getCertid();
                }
                if (ucActivity.currentMyCarEntity == null || TextUtils.isEmpty(pageResult.locKey)) {
                    MyCarEntity car = pageResult.getMycars().get(0);
                    pageResult.locKey = car.getAutoid() + "/" + car.getCertid();
                    carPageResultCacheMap.put(pageResult.locKey, pageResult);
                } else {
                    if (!curlockKey.equals(pageResult.locKey)) {
                        carPageResultCacheMap.put(pageResult.locKey, pageResult);
                        return;
                    }
                    carPageResultCacheMap.put(pageResult.locKey, pageResult);
                }

            }
            // An empty car list skips caching but still shows the container and passes the empty
            // list to carHandle.
            usecarContainerll.setVisibility(View.VISIBLE);
            if (pageResult.getMycars() != null && !pageResult.getMycars().isEmpty()) {
                // Defaults the activity's current car to the first car only when none is set.
                if (ucActivity.currentMyCarEntity == null) {
                    ucActivity.setCurrentMyCarEntity(pageResult.getMycars().get(0));
                }
            }
            carHandle.initData(pageResult.getMycars(), pageResult.getTipslist(), pageResult.getIntelligenttext());
        }
    }


    /**
     * Puts carHandle into its loading state and asks carChangeListener, with false, to fetch data
     * for the given car.
     */
    private void refresh(MyCarEntity myCarEntity) {
        if (carHandle != null) {
            carHandle.setLoading();
        }
        if (carChangeListener != null) {
            carChangeListener.onAction(false, myCarEntity);
        }
    }

    /**
     * Posts one platform_operationcard event with six indexed parameters taken from the
     * statistics. Null statistics posts nothing.
     */
    public static void createPV(Statistics statistics) {
        if (statistics == null) {
            return;
        }
        UmsParams umsParams = new UmsParams();
        umsParams.put("cardtype", statistics.cardtype, 1);
        umsParams.put("url", statistics.link, 2);
        umsParams.put("position", statistics.pos, 3);
        umsParams.put("userid", String.valueOf(UmsAnalytics.getUserId()), 4);
        umsParams.put("cardlaunchid", statistics.cardlaunchid, 5);
        umsParams.put("pvid", statistics.pvid, 6);
        UmsAnalytics.postEventWithParams("platform_operationcard", umsParams);
    }

    /**
     * Posts an operation event with fixed site and category ids. isShowType chooses the show-event
     * call: the banner passes true for sight exposures and false for clicks. Null statistics posts
     * nothing.
     */
    public static void createOperatePV(String pv, boolean isShowType, Statistics statistics) {
        if (statistics == null) {
            return;
        }
        LogUtil.d("bannerlog", "上报焦点图可见曝光》》》》》》" + statistics.position);
        UmsParams umsParams = new UmsParams();
        umsParams.put("site_id", "133");
        umsParams.put("category_id", "1499");
        umsParams.put("sub_category_id", "16458");
        umsParams.put("activityid", statistics.activityid);
        umsParams.put("pvareaid", statistics.pvareaid);
        umsParams.put("operationid", "user_car_homepage;2");
        umsParams.put("position", statistics.position);
        if (isShowType) {
            UmsAnalytics.postEventWithShowParams(pv, umsParams);
        } else {
            UmsAnalytics.postEventWithParams(pv, umsParams);
        }
    }

    @Override
    public void onReceiveEvent(String eventName, Bundle b) {
        if ("Garage_Notification_Add_Update_Delete_Complete".equals(eventName)) {
            LogUtil.i("onion", "" + b);
            try {
                Bundle bundle = b.getBundle("carInfo");
                UseCarActivity ucActivity = mContext;
                if (bundle == null) {
                    ucActivity.setCurrentMyCarEntity(null);
                    cleanCache();
                    ucActivity.needRefresh = true;
                } else {
                    double autoid = bundle.getDouble("autoid");
                    double certid = bundle.getDouble("certid");
                    if (autoid == 0 && certid == 0) {
                        ucActivity.setCurrentMyCarEntity(null);
                    } else {
                        MyCarEntity myCarEntity = new MyCarEntity();
                        myCarEntity.setAutoid((int) autoid);
                        myCarEntity.setCertid((int) certid);
                        mContext.setCurrentMyCarEntity(myCarEntity);
                    }
                    mContext.isAddCar = true;
                    mContext.needRefresh = true;
                    // cleanCache runs on the calling thread here; only setLoading is posted to the
                    // UI thread.
                    cleanCache();
                    //在主线程显示加载状态
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (carHandle != null) {
                                carHandle.setLoading();
                            }
                        }
                    });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if ("Notification_CarFileUpdate".equals(eventName)) {
            // The second event does all of its work on the UI thread: it clears the cache and
            // current car and marks a refresh.
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    cleanCache();
                    UseCarActivity ucActivity = mContext;
                    ucActivity.setCurrentMyCarEntity(null);
                    ucActivity.needRefresh = true;
                }
            });
        }
    }

    /**
     * Stops auto-scroll if the banner exists.
     */
    public void onPause() {
        if (mAdvertBannerView != null) {
            mAdvertBannerView.stopScroll();
        }
    }

    /**
     * Starts auto-scroll again only when the banner exists and is not already scrolling.
     */
    public void onResume() {
        if (mAdvertBannerView != null) {
            if (!mAdvertBannerView.isScrolling())
                mAdvertBannerView.startScroll();
        }

    }

    /**
     * Ignores null data, data that is not a CardItemData, and ad items. Links starting with "http"
     * open in the in-app browser; anything else goes through SchemeUtil.handleUrl and then
     * turnToDetail. A click posts both a card event and an operation event with isShowType false.
     */
    BaseBannerView.OnItemClickL onBannerItemClickListener = new BaseBannerView.OnItemClickL() {

        @Override
        public void onItemClick(Object data, int position) {

            if (data == null)
                return;

            if (data instanceof CardItemData) {
                CardItemData model = (CardItemData) data;
                if (model == null) {
                    return;
                }

                String gotoUrl = model.link;

                if (!model.isAD()) {
                    if (gotoUrl.startsWith("http")) {
                        CommBrowserActivity.invoke(mContext, gotoUrl);
                    } else {
                        final String mainScheme = SchemeUtil.handleUrl(gotoUrl);
                        SchemeUtil.turnToDetail(mContext, mainScheme);
                    }
                    createPV(model.statistics);
                    createOperatePV("operation_location", false, model.statistics);
                }
            }

        }
    };


    private PortClickListener mPortClickListener;

    /**
     * Passes the intent on to carHandle once initHeaderView has created it; before that the intent
     * is dropped.
     */
    public void onVioQuaryRecevie(Intent intent) {
        if (carHandle != null) {
            carHandle.onVioQuaryReceive(intent);
        }
    }
}
