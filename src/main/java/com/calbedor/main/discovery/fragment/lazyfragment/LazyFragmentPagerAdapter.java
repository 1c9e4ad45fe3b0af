/*
 * Pager adapter that holds back marked fragments until they become the current page.
 * instantiateItem reattaches a fragment found by its tag, adds a new one, or parks an
 * ILazyLoadFragment in mLazyItems; setPrimaryItem moves a parked fragment into the transaction.
 * finishUpdate commits that one shared transaction and only then raises the visible hint, so
 * ViewPager's order of calls matters: startUpdate, then the item calls, then finishUpdate.
 */
package com.calbedor.main.discovery.fragment.lazyfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment PagerAdapter that adds an ILazyLoadFragment only when its page becomes the current
 * one (other fragments are added as their page is made, as FragmentPagerAdapter does). The
 * current fragment gets setUserVisibleHint(true) once it is added, so it can load then.
 */
public abstract class LazyFragmentPagerAdapter extends PagerAdapter {

    /**
     * Marks a fragment that is added only when its page is shown.
     */
    public interface ILazyLoadFragment {
    }

    private final FragmentManager mFragmentManager;
    /**
     * One transaction collects every change between startUpdate and finishUpdate; it is null when
     * no change is pending.
     */
    private FragmentTransaction mCurTransaction = null;
    private Fragment mCurrentPrimaryItem = null;
    /**
     * Lazy fragments that have been created but not yet added, keyed by page position.
     */
    private final SparseArray<Fragment> mLazyItems = new SparseArray<>();

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    public void startUpdate(ViewGroup container) {
        // Fragment tags and add calls use the container's id, so a container without an id cannot
        // hold fragments.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String name = makeFragmentName(container.getId(), position);
        // A fragment the manager still holds, for example after a detach, is found by its tag and
        // reattached instead of created again.
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = getItem(container, position);
            if (fragment instanceof ILazyLoadFragment) {
                // The lazy fragment is parked rather than added, so it has no view until its page
                // becomes primary.
                mLazyItems.put(position, fragment);
            } else {
                transaction().add(container.getId(), fragment, name);
            }
        }
        // Every page except the current one starts hidden; finishUpdate later shows the current
        // one.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A parked fragment was never added, so removing it from the map is all that is needed.
        if (mLazyItems.get(position) == object) {
            mLazyItems.remove(position);
        } else {
            transaction().detach((Fragment) object);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            // The parked fragment is added with the same tag scheme, so a later instantiateItem
            // finds it by its tag.
            if (mLazyItems.get(position) == fragment) {
                mLazyItems.remove(position);
                transaction().add(container.getId(), fragment, makeFragmentName(container.getId(), position));
            }
            fragment.setMenuVisibility(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mCurTransaction != null) {
            // The commit runs now and allows state loss, so the fragment is added before the check
            // below.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
        // The hint is raised only once the fragment is added, so a lazy fragment sees true only
        // after it is in the manager.
        if (mCurrentPrimaryItem != null && mCurrentPrimaryItem.isAdded() && !mCurrentPrimaryItem.getUserVisibleHint()) {
            mCurrentPrimaryItem.setUserVisibleHint(true);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        return mCurTransaction;
    }

    private static String makeFragmentName(int viewId, int position) {
        // For example, view id 5 and position 2 give "android:switcher:5:2".
        return "android:switcher:" + viewId + ":" + position;
    }
}
