/*
 * Hosts a back button, a title and a tab bar above a ViewPager, and lets subclasses fill the pager
 * with either plain Views or Fragments. onCreate sets the layout and finds every view in initView,
 * so subclasses call setViewList or setFragmentList only after that. Both methods store the
 * selected index, wrap the list in an adapter, and hand it to bindData. bindData turns the titles
 * of the ScrollTypeEntity list in data[0] into strings, configures the pager, and links the tab
 * bar to it. The only click handled is the return view, which finishes the activity.
 */
package com.calbedor.main.discovery.view.simpletabs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.commonlib.view.tabbar.AHViewPagerTabBar;
import com.calbedor.main.discovery.R;
import com.calbedor.main.discovery.activity.DiscoveryBaseActivity;
import com.calbedor.mainlib.common.view.AHErrorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 抽象出吸附式导航条下面的ViewPager的逻辑到此类中，具体的ViewPager中的数据渲染交给继承类完成
 * 派生类需使用ViewPager填充数据的调用setViewList或者setFragmentList方法
 */

public abstract class SimpleTabsActivity extends DiscoveryBaseActivity
        implements OnClickListener {

    /**
     * Shared with subclasses; bindData sets its adapter, offscreen limit and current item.
     */
    protected ViewPager mViewPager;

    private AHViewPagerTabBar mAhSlidingTabBar;

    private AHErrorLayout mErrorLayout;

    private View mTopLayout;
    private View mReturnView;

    private TextView mTitleView;

    private View mTopLine;

    /**
     * Index chosen by the latest setViewList or setFragmentList call; bindData moves the pager to
     * it without checking its range.
     */
    private int mCurrentPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before initView, because every findViewById there searches
        // this content view.
        setContentView(R.layout.discovery_simple_tabs_activity);
        initView();
    }

    private void initView() {
        mTopLayout = findViewById(R.id.simple_tabs_topLayout);
        mReturnView = findViewById(R.id.simple_tabs_page_return);
        mTitleView = (TextView) findViewById(R.id.simple_tabsr_page_title);
        mTopLine = findViewById(R.id.simple_tabs_top_line);
        mAhSlidingTabBar = (AHViewPagerTabBar) findViewById(R.id.simple_tabs_AHSlidingTabBar);
        mViewPager = (ViewPager) findViewById(R.id.simple_tabs_type_view_pager);
        mErrorLayout = (AHErrorLayout) findViewById(R.id.simple_tabs_type_error_layout);

        mTopLayout.setBackgroundColor(getResources().getColor(
                R.color.bgcolor41));
        mTopLine.setBackgroundColor(getResources().getColor(R.color.bgcolor03));
        mReturnView.setOnClickListener(this);
        // Hands the error layout to the base activity, which manages it from then on.
        setErrorLayout(mErrorLayout);

    }

    @Override
    public void onSkinChangedFragmentActivity() {
    }

    public void setPageTitle(String title) {
        // Skipped if the title view has not been found yet, for example before onCreate.
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    /**
     * 使用传入的ViewList填充ViewPager;
     * 
     * @param viewList
     *            ViewPager中的数据
     * @param listener
     *            ViewPager中页面滑动监听器
     * @param checkPosition
     *            被选中的页卡的下标
     * @param data
     *            data[0]:List<ScrollTypeEntity>;其余参数暂时没有意义。 data不能为空并且data[0]也不能为空。
     */
    public void setViewList(List viewList, int checkPosition,
                            OnPageChangeListener listener, Object... data) {
        // Stored first so bindData can select this page once the adapter is attached.
        mCurrentPosition = checkPosition;
        PagerAdapter adapter = new MyViewPagerAdapter(viewList);
        bindData(adapter, listener, data);
    }

    /**
     * 使用传入的Fragment List填充ViewPager
     * 
     * @param fragmentList
     *            ViewPager中的数据
     * @param listener
     *            ViewPager中页面滑动监听器
     * @param checkPosition
     *            被选中的页卡的下标
     * @param data
     *            data[0]:List<ScrollTypeEntity>;其余参数暂时没有意义。data不能为空并且data[0]也不能为空。
     */
    public void setFragmentList(List fragmentList, OnPageChangeListener listener,
                                int checkPosition, Object... data) {
        mCurrentPosition = checkPosition;
        PagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragmentList);
        bindData(adapter, listener, data);
    }

    /**
     * 通过传入的参数为子View填充数据
     * 
     * @param adapter
     *            填充数据的Adapter
     * @param listener
     *            ViewPager页面滑动监听器
     * @param data
     *            data[0]:List<ScrollTypeEntity>;其余参数暂时没有意义。data不能为空并且data[0]也不能为空。
     */
    @SuppressWarnings("unchecked")
    private void bindData(PagerAdapter adapter, OnPageChangeListener listener,
                          Object... data) {
        // Without a title list nothing is bound: the new adapter is dropped, and the pager keeps
        // whatever adapter it had before.
        if (data == null || data.length < 1 || data[0] == null) {
            return;
        }
        // Unchecked cast: data[0] must be a List whose elements are ScrollTypeEntity, or a
        // ClassCastException is thrown here or when an element is read.
        List<ScrollTypeEntity> titles = (List<ScrollTypeEntity>) data[0];
        ArrayList<String> titlelist = new ArrayList<String>();
        // Titles keep the list order, so tab i shows the title of entity i; their count is not
        // compared with the page count.
        for (int i = 0; i < titles.size(); i++) {
            titlelist.add(titles.get(i).title);
        }
        // Only the fragment adapter receives the titles here, for its getPageTitle.
        if (adapter instanceof MyFragmentPagerAdapter) {
            ((MyFragmentPagerAdapter) adapter).setTitles(titlelist);
        }
        // Sets the limit to the page count, so every page stays alive off screen and is not
        // destroyed while switching tabs; for example, 4 pages give a limit of 4.
        mViewPager.setOffscreenPageLimit(adapter.getCount());
        mViewPager.setAdapter(adapter);
        // Called after setAdapter, because the pager can only select an item once it has an
        // adapter.
        mViewPager.setCurrentItem(mCurrentPosition);
        mAhSlidingTabBar.setTextTabs(titlelist);
        // The listener goes to the tab bar, not to the pager directly; the tab bar is attached to
        // the pager last.
        mAhSlidingTabBar.setOnPageChangeListener(listener);
        mAhSlidingTabBar.setViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // The only id handled is the return view; clicks on any other view are ignored.
        switch (v.getId()) {
            case R.id.simple_tabs_page_return:
                finish();
                break;
        }
    }

    /**
     * Serves the caller's fragments by index; FragmentPagerAdapter keeps each fragment once it has
     * been created.
     */
    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragmentList;

        private List<String> mTitles;

        public MyFragmentPagerAdapter(FragmentManager fm,
                                      List<Fragment> fragmentList) {
            super(fm);
            this.mFragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public Fragment getItem(int arg0) {
            return mFragmentList.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Reads the list given to setTitles by bindData.
            return mTitles.get(position);
        }

        public void setTitles(List<String> titles) {
            this.mTitles = titles;
        }
    }

    /**
     * Serves caller-created views; the same View object is both added to the container and
     * returned as the page key.
     */
    private class MyViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        private List<String> mTitles;

        public MyViewPagerAdapter(List<View> viewList) {
            this.mViewList = viewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Looks the view up by position again, which matches the object that instantiateItem
            // returned.
            container.removeView(mViewList.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inserts the view at child index 0 and returns that same instance, so
            // isViewFromObject can compare identities.
            container.addView(mViewList.get(position), 0);
            return mViewList.get(position);
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // A page's view is its key object, so identity is the whole test.
            return arg0 == arg1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        public void setTitles(List<String> titles) {
            this.mTitles = titles;
        }
    }

}
