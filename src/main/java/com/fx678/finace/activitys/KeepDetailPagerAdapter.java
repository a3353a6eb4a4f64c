/*
 * Feeds a ViewPager one news fragment per entry of the pager's links list, handing each fragment
 * its entry as the news id.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.chart.NewsFragment3;

class KeepDetailPagerAdapter extends FragmentPagerAdapter {
	final KeepDetailView_ViewPager pager;
	public KeepDetailPagerAdapter(KeepDetailView_ViewPager pager, FragmentManager fm) {
		super(fm);this.pager = pager;}

	/**
	 * A null links list counts as empty, so the pager shows no pages instead of failing.
	 */
	@Override
	public int getCount() {return (this.pager.links != null)? this.pager.links.size(): 0;}

	@Override
	public Fragment getItem(int position) {
		// Construct the new fragment
		NewsFragment3 newsFragment = new NewsFragment3();
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position;
		// position must be below getCount().
		Bundle args = new Bundle();
		//用id号进行业务中的相关取值
		args.putString("newsid", (String) this.pager.links.get(position));

		newsFragment.setArguments(args);
		return newsFragment;}}
