/*
 * Shows one ETF-holdings NewsFragment at a time, starting with gold. The gold and silver buttons
 * swap in a fresh fragment, and back finishes the screen.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.NewsFragment;

/**
 * ETF 持仓：黄金（position 0）与白银（position 1）两个数据源，各由一个 NewsFragment 显示。
 */
public class ETFView extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.etf_view);
		showEtf(0);
	}

	private void showEtf(int position) {
		NewsFragment fragment = new NewsFragment();
		Bundle args = new Bundle();
		args.putInt("position", position);
		fragment.setArguments(args);
		// replace removes whatever fragment is already in the container, so repeated taps never
		// stack fragments, and each tap loads a new instance.
		getSupportFragmentManager().beginTransaction().replace(R.id.etf_container, fragment).commit();
	}

	/** 黄金 / 白银 / 返回 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.etf_gold:
			showEtf(0);
			break;
		case R.id.etf_silver:
			showEtf(1);
			break;
		case R.id.etf_back:
			finish();
			break;
		}
	}
}
