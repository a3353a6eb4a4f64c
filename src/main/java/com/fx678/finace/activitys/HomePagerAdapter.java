/*
 * Supplies the home pager's two pages, each a new HomeFragment that is told its page index through
 * the position argument.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.chart.HomeFragment;

/**
 * 首页的两页：HomeFragment，参数 position 0 / 1
 */
class HomePagerAdapter extends FragmentPagerAdapter {

	HomePagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int position) {
		// The pager library calls this only when no fragment exists yet for that page.
		HomeFragment fragment = new HomeFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("position", position);
		fragment.setArguments(bundle);
		return fragment;
	}
}
