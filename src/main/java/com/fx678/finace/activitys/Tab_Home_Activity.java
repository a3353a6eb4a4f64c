/*
 * Home tab: a two-page pager of HomeFragment, plus buttons that either switch MainActivity's tab
 * or start another screen.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.byhqhdw.finance.R;

/**
 * 首页：HomeFragment 的两页，以及进入其他页面的按钮（布局里 android:onClick="onClick"）
 */
public class Tab_Home_Activity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Comes before setContentView so the title bar is dropped.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		ViewPager pager = (ViewPager) findViewById(R.id.home_pager);
		// The pages are held by this activity's fragment manager.
		pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.home_price: // 行情中心
			// Price and news open as tabs of MainActivity through its static methods rather than
			// as new activities.
			MainActivity.showPriceTab();
			break;
		case R.id.home_news: // 新闻资讯
			MainActivity.showNewsTab();
			break;
		case R.id.home_etf:
			startActivity(new Intent(this, ETFView.class));
			break;
		case R.id.home_currency: // 汇率换算
			startActivity(new Intent(this, CurrencyConverterView.class));
			break;
		case R.id.home_menu:
			startActivity(new Intent(this, MainView.class));
			break;
		case R.id.home_kaihu: // 开户
			startActivity(new Intent(this, KaiHu.class));
			break;
		case R.id.home_ranking: // 收益排行
			startActivity(new Intent(this, RankingActivity.class));
			break;
		// Views without a case here do nothing.
		default:
			break;
		}
	}
}
