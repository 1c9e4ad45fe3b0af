/*
 * Shows every discovery service card, optionally narrowed by a cardid read from a deep-link URI.
 * Before super.onCreate, onCreate chooses full-screen or half-screen (window) mode from
 * ActivityHeightUtil. It then builds the list and error layout, starts the card request, and shows
 * an initial error state: type 1 without network, otherwise type 4. setupData hides that state
 * once non-empty cards arrive. A failed request falls back to the servant's cached cards, and the
 * error layout's retry actions hide it and send the request again.
 */
package com.calbedor.main.discovery.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.adapter.DiscoveryListItemNewAdapter;
import com.calbedor.main.discovery.bean.DiscoveryCardListDataEntity;
import com.calbedor.main.discovery.servant.DiscoveryAllServicesServant;
import com.calbedor.main.discovery.util.NetUtil;
import com.calbedor.mainlib.common.util.ActivityHeightUtil;
import com.calbedor.mainlib.common.view.AHErrorLayout;
import com.calbedor.mainlib.common.view.headerimage.AHHeaderImageListView;
import com.calbedor.net.core.EDataFrom;
import com.calbedor.net.core.ResponseListener;
import com.calbedor.net.error.AHError;

import java.util.ArrayList;

public class DiscoveryAllServicesActivity extends DiscoveryBaseActivity implements View.OnClickListener {

    private AHHeaderImageListView mAHList;

    private DiscoveryListItemNewAdapter mListItemAdapter = null;

    private ImageView mReturnView;

    private TextView mReturnTextView;

    private AHErrorLayout mErrorLayout;

    private DiscoveryAllServicesServant mDiscoveryAllServicesServant = null;

    private ArrayList<Object> mDataList = new ArrayList<Object>();

    /**
     * Keeps its initial value when the intent has no data URI or the URI has no host; if the URI
     * lacks the parameter, getQueryParameter returns null and cardid becomes null.
     */
    private String cardid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // These flags are set before super.onCreate so the base class setup reads the window-mode
        // values; a non-zero config height means window mode, which turns off pad adaptation and
        // locks portrait.
        defaultAnimationEnable = ActivityHeightUtil.showCreateAnimation(this);
        // 0  全屏   1 半屏 (窗口模式)
        if (ActivityHeightUtil.getConfigHeight(this) != 0) {
            mEnablePadAdapt = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.discovery_all_services_main);

        // handleSchemaJump reads getData without a null check, so it is only called when a URI is
        // present.
        if (getIntent().getData() != null) {
            handleSchemaJump();
        }

        initView();

        requestCardListData();

        showInitError();
        ActivityHeightUtil.initActivityHeight(this);
    }

    @Override
    protected int getRootViewBackgroundColor() {

        // Window mode uses a transparent root so whatever lies behind the half-height window stays
        // visible.
        return ActivityHeightUtil.getConfigHeight(this) != 0
                ? getResources().getColor(android.R.color.transparent) : super.getRootViewBackgroundColor();
    }

    private void handleSchemaJump() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri.getHost() != null) {
            try {
                cardid = uri.getQueryParameter("cardid");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        mAHList = (AHHeaderImageListView) findViewById(R.id.discovery_all_services_ah_list);
        mAHList.setPullRefreshEnabled(false);
        // Window mode shows the games top bar with close and back buttons, while full screen shows
        // the discovery top layout with a return text; onClick finishes on any of these three ids.
        if (ActivityHeightUtil.getConfigHeight(this) != 0) {
            // 0  全屏   1 半屏 (窗口模式)
            findViewById(R.id.games_all_services_top_bar).setVisibility(View.VISIBLE);
            findViewById(R.id.discovery_all_services_topLayout).setVisibility(View.GONE);
            findViewById(R.id.games_close_btn).setOnClickListener(DiscoveryAllServicesActivity.this);
            mReturnView = (ImageView) findViewById(R.id.games_all_services_back_iv);
            mReturnView.setOnClickListener(DiscoveryAllServicesActivity.this);
        } else {
            mReturnTextView = (TextView) findViewById(R.id.discovery_all_services_return);
            mReturnTextView.setOnClickListener(DiscoveryAllServicesActivity.this);
            findViewById(R.id.games_all_services_top_bar).setVisibility(View.GONE);
            findViewById(R.id.discovery_all_services_topLayout).setVisibility(View.VISIBLE);
        }
        mErrorLayout = (AHErrorLayout) findViewById(R.id.discovery_all_services_error_layout);
        mErrorLayout.setActionListener(new AHErrorLayout.LoadActionListener() {

            @Override
            public void onNoDataStatusAction(View view) {

                mErrorLayout.setVisibility(View.GONE);
                requestCardListData();
            }

            @Override
            public void onFailStatusAction(View view) {

                mErrorLayout.setVisibility(View.GONE);
                requestCardListData();
            }
        });
        mDiscoveryAllServicesServant = new DiscoveryAllServicesServant();
        mListItemAdapter = new DiscoveryListItemNewAdapter(this);
        mListItemAdapter.setFlexCardViewCanExtend(true);
        mAHList.setAdapter(mListItemAdapter);
    }

    private void requestCardListData() {

        // The same listener serves the first load and every retry from the error layout.
        mDiscoveryAllServicesServant.getDataList(cardid, new ResponseListener<DiscoveryCardListDataEntity>() {

            @Override
            public void onReceiveData(DiscoveryCardListDataEntity discoveryCardListDataEntity, EDataFrom eDataFrom, Object o) {
                // A null entity is ignored without calling onRefreshComplete, so whatever error
                // state is showing stays visible.
                if (discoveryCardListDataEntity != null) {
                    setupData(discoveryCardListDataEntity);
                    mAHList.onRefreshComplete();
                }
            }

            @Override
            public void onFailure(AHError error, Object o) {

                super.onFailure(error, o);
                DiscoveryCardListDataEntity cacheResultData = mDiscoveryAllServicesServant.getCacheDb();
                // Cached cards are shown only when there is at least one; otherwise the failure is
                // shown as error type 1.
                if (null != cacheResultData.getCardList() && cacheResultData.getCardList().size() > 0) {
                    setupData(cacheResultData);
                } else {
                    showError(1);
                }
                mAHList.onRefreshComplete();
            }
        }, false, true);
    }

    private void setupData(DiscoveryCardListDataEntity entity) {

        // mDataList is cleared only when the new list is non-empty. For example, after 5 cards are
        // loaded, an empty response keeps those 5 cards and shows no error, while error type 3
        // appears only if nothing was ever loaded.
        if (null != entity.getCardList() && entity.getCardList().size() > 0) {
            mDataList.clear();
            hideError();
            for (int i = 0; i < entity.getCardList().size(); i++) {
                Object itemInfo = entity.getCardList().get(i);
                mDataList.add(itemInfo);
            }
        }
        if (mDataList.size() <= 0) {
            showError(3);
        }
        mListItemAdapter.setList(mDataList);
        mListItemAdapter.notifyDataSetChanged();
        // The whole card list comes in one response, so paging is disabled and the footer is
        // hidden.
        mAHList.setLoadMoreEnabled(false);
        mAHList.showFooter(false);
    }

    @Override
    public void onSkinChangedFragmentActivity() {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.discovery_all_services_return:
            case R.id.games_all_services_back_iv:
            case R.id.games_close_btn:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Returns false only when there is no network; the error layout is shown in both cases.
     */
    public boolean showInitError() {
        boolean isCan = true;
        if (!NetUtil.CheckNetState()) {
            showError(1);
            isCan = false;
        } else {
            showError(4);
        }
        return isCan;
    }

    public void showError(int type) {
        // The null check lets this be called before initView has found the layout.
        if (null != mErrorLayout) {
            mErrorLayout.setVisibility(View.VISIBLE);
            mErrorLayout.setErrorType(type);
        }
    }

    public void hideError() {
        if (null != mErrorLayout) {
            mErrorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The three close buttons all end here, so each of them gets the finish animation.
        ActivityHeightUtil.showFinishAnimation(this);
    }
}
