/*
 * Backs the home tab pager with one page per HomeMenu. Each page is a ChildFragment2nd built from
 * its menu, and the tab title is the menu's name. The count is zero until setData supplies a list.
 */
package com.drataren.xunhao.ui.home.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.drataren.xunhao.model.entity.home.HomeMenu;
import com.drataren.xunhao.ui.home.ChildFragment2nd;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

	private List<HomeMenu> mHomeMenuList;

	private Context context;

	public HomeViewPagerAdapter(FragmentManager fm, Context context) {
		super(fm);
		this.context = context;
	}

	@Override
	public int getCount() {
		// With a null list the pager shows no pages.
		return mHomeMenuList == null ? 0 : mHomeMenuList.size();
	}


	@Override
	public Fragment getItem(int position) {

		if (mHomeMenuList == null || mHomeMenuList.size() < position) {
			return null;
		}

		// FragmentPagerAdapter asks for a new fragment only when none exists yet for this position
		// in the FragmentManager.
		return ChildFragment2nd.newInstance(mHomeMenuList.get(position));

	}

	@Override
	public CharSequence getPageTitle(int position) {

		if (mHomeMenuList == null || mHomeMenuList.size() < position) {
			return "";
		}

		return mHomeMenuList.get(position).getName();
	}

	/**
	 * Stores the list reference without notifying. The ViewPager sees the new count only after
	 * notifyDataSetChanged is called on this adapter.
	 */
	public void setData(List<HomeMenu> list) {
		mHomeMenuList = list;
	}


}
