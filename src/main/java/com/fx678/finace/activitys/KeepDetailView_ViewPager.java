/*
 * Pages through saved items in a ViewPager. onCreate sets the title, reads the "link" list and the
 * "position" string from the launching Intent, then initViewPager sets a KeepDetailPagerAdapter
 * built on this activity and jumps to that position.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.byhqhdw.finance.R;

import java.util.ArrayList;

public class KeepDetailView_ViewPager extends FragmentActivity {

	private ViewPager viewPager;
	private TextView titleView;
	/**
	 * Filled from the "link" extra; getStringArrayListExtra gives null when the extra is absent.
	 */
	ArrayList links;
	String position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp_main);
		titleView = (TextView) findViewById(R.id.titlebar_title);
		titleView.setText("我的收藏");
		links = getIntent().getStringArrayListExtra("link");
		// Sent as a string, not an int; if it is missing or not a decimal number, parseInt in
		// initViewPager throws NumberFormatException.
		position = getIntent().getStringExtra("position");
		initViewPager();
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setAdapter(new KeepDetailPagerAdapter(this, getSupportFragmentManager()));
		// Called after setAdapter, because the pager has no pages to select before it has an
		// adapter.
		viewPager.setCurrentItem(Integer.parseInt(position));
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		com.google.a.a.a.n.a().a(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.a.a.a.n.a().b(this);
	}
}
