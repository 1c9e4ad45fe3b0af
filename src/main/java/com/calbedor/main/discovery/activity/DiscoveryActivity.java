/*
 * Shows the discovery home list as the single page of a view pager. onCreate builds one
 * DiscoveryHomePageFragment and adds it to the fragment list, and initView then gives that list
 * and an empty title list to the pager adapter. The activity implements ResumeView by recording
 * whether it is between onResume and onPause, so other components can call isOnResumed. Activity
 * results are forwarded to the home fragment before the base class sees them, and onDestroy
 * releases the app bar manager.
 */
package com.calbedor.main.discovery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.calbedor.commonlib.view.AHViewPager;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.fragment.DiscoveryHomePageFragment;
import com.calbedor.main.discovery.video.ResumeView;
import com.calbedor.mainlib.business.bar.AppBarManager;
import com.calbedor.mainlib.common.view.AHCommonNavigationBar;
import com.calbedor.mainlib.common.view.BaseFragment;
import com.calbedor.mainlib.common.view.BaseFragmentPagerAdapter;
import com.calbedor.mainlib.core.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryActivity extends BaseFragmentActivity implements ResumeView {

    public static final String TAG = "DiscoveryActivity";

    /**
     * The title bar of the tabbed version of this screen, where the financial H5 tab
     * (DiscoveryFinancialH5Fragment) shows and changes the city. This version has neither, so it
     * stays unset.
     */
    public AHCommonNavigationBar mAHCommonNavigationBar;

    private AHViewPager mViewPager;
    private BaseFragmentPagerAdapter mFragmentPagerAdapter;
    private FragmentManager mFragmentManager;
    private List<String> mTitles;
    private List<BaseFragment> mListFragments;

    //发现页首页列表
    private DiscoveryHomePageFragment discoveryHomePageFragment = null;
    /**
     * Set to true before super.onResume and to false before super.onPause, so code run during the
     * superclass callbacks already sees the new state.
     */
    private boolean isResumed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discovery_main);
        // Clears the window background so only the layout's own background is drawn.
        getWindow().setBackgroundDrawable(null);
        mTitles = new ArrayList<>();
        mListFragments = new ArrayList<>();
        // The fragment must be in mListFragments before initView, because the adapter receives the
        // list when it is constructed.
        discoveryHomePageFragment = new DiscoveryHomePageFragment();
        discoveryHomePageFragment.setIsExistViewPage(true);
        mListFragments.add(discoveryHomePageFragment);
        initView();
        // Applied after the content view and pager exist.
        AppBarManager.getInstance().applySystemStatusBarTintMode(this);
    }

    public void onSkinChangedFragmentActivity() {
    }

    private void initView() {
        mViewPager = (AHViewPager) this.findViewById(R.id.discovery_main_pager);
        // mTitles is never filled, so the single page has no title.
        mFragmentPagerAdapter = new BaseFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mListFragments);
        mViewPager.setAdapter(mFragmentPagerAdapter);

        // Index 0 is the only page, which holds the home fragment.
        mViewPager.setCurrentItem(0, true);
    }

    @Override
    public void onActivityResult(final int requestCode,final int resultCode,final Intent data) {
        // Gives the home fragment the result first, then lets the activity's own handling run.
        if (null != discoveryHomePageFragment) {
            discoveryHomePageFragment.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        isResumed = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isResumed = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AppBarManager.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean isOnResumed() {
        return isResumed;
    }
}
