/*
 * Backs a lazily loading pager with a list of fragments and an optional parallel list of tab
 * titles, serving each page and its title by position from the lists given to the constructor.
 */
package com.calbedor.main.discovery.fragment.lazyfragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * 自定义Fragment+title的PagerAdapter
 */
public class CustomLazyFragmentPagerAdapter extends LazyFragmentPagerAdapter
{
	private List<Fragment> mFragments;
	private List<String> mTitleList;

	/**
	 * 构造
	 * 
	 * @param fm
	 * @param fragments
	 * @param titleList
	 */
	public CustomLazyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titleList)
	{
		super(fm);
		this.mFragments = fragments;
		this.mTitleList = titleList;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		// A null or empty title list gives every page a null title; a non-empty one is indexed
		// directly, so it needs an entry for each page position.
		if (mTitleList == null || mTitleList.size() == 0)
		{
			return null;
		}
		return mTitleList.get(position);
	}

	@Override
	protected Fragment getItem(ViewGroup container, int position)
	{
		return mFragments.get(position);
	}

	@Override
	public int getCount()
	{
		return mFragments == null ? 0 : mFragments.size();
	}

}
