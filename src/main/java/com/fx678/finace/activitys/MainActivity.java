/*
 * Hosts the app's five bottom tabs in a TabHost and starts background work. onCreate runs
 * UpgradeCheckTask once when online and then builds the tabs. onResume runs AdConfigTask with the
 * two advert addresses on every return to the front while online. The host sits in a static field
 * so showPriceTab and showNewsTab can switch tabs from other classes. Leaving needs two Back
 * presses within two seconds.
 */
package com.fx678.finace.activitys;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;
import android.widget.Toast;

import com.byhqhdw.finance.R;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.Logger;
import com.fx678.finace.util.NetworkUtil;

public class MainActivity extends TabActivity {

	/**
	 * Set in initTabs and null until then, so the static tab switchers work only after an instance
	 * has been created; it refers to the host of the most recent instance.
	 */
	private static TabHost tabHost;
	SharedPreferences prefs;
	private long lastBackPressTime;

	private Logger logger = Logger.getDefault();
	View currentTabView;
	View previousTabView;

	private String[] advertUrls = new String[] {
			"http://app.example/client/ht/setAppLaunch.html",
			"http://app.example/client/ht/app_market_advert.html"
	};

	ApiClient helper;

	/**
	 * This array and tabIcons, tabTags and tabTitles are read by the same index 0 to 4. Index 1 is
	 * Tab_PriceListA and index 2 is Tab_News_Activity, which are the tabs showPriceTab and
	 * showNewsTab select.
	 */
	private Class<?>[] tabClasses = new Class<?>[] { Tab_Home_Activity.class,
			Tab_PriceListA.class, Tab_News_Activity.class,
			Tab_Calendar_Activity.class, Tab_Customs.class };
	private int[] tabIcons = new int[] { 
			R.drawable.bottombar_01,
			R.drawable.bottombar_02, R.drawable.bottombar_03,
			R.drawable.bottombar_04, R.drawable.bottombar_05 };
	private String[] tabTags = new String[] { "tab1", "tab2", "tab3", "tab4",
			"tab5" };
	private String[] tabTitles = new String[] { 
			"首页", "行情中心",
			"新闻资讯", "财经日历", "我的自选" };
	
	String upgradeAnswer = "";

	/**
	 * resourceId is the tab index into tabIcons, not a drawable id; for example, 2 selects
	 * bottombar_03.
	 */
	private View createTabIndicator(String tabTitle, int resourceId) {
		View tabIndiactorView = LayoutInflater.from(this).inflate(
				R.layout.mainactivity_tabindicator, null);
		TextView tabText = (TextView) tabIndiactorView
				.findViewById(R.id.titletab);
		ImageView iconImageView = (ImageView) tabIndiactorView
				.findViewById(R.id.img);
		iconImageView.setImageDrawable(getResources().getDrawable(
				tabIcons[resourceId]));
		tabText.setText(tabTitle);
		return tabIndiactorView;
	}

	private void initTabs() {
		tabHost = getTabHost();
		// The bound 5 must match the length of the four parallel arrays.
		for (int i = 0; i < 5; i++) {
			Intent intent = new Intent(this, tabClasses[i]);
			TabSpec tabSpec = tabHost.newTabSpec(tabTags[i])
					.setIndicator(createTabIndicator(tabTitles[i], i))
					.setContent(intent);
			tabHost.addTab(tabSpec);
		}

		tabHost.setCurrentTab(0);
		// Set after the first tab is selected, so the listener is not called for tab 0 at startup.
		getTabHost().setOnTabChangedListener(new MainTabChangeListener(this));
	}

	private void loadStartupData() {
		new UpgradeCheckTask(this).execute(new Void[] { null,null,null });
	}

	private void fetchAdverts(String[] urls) {
		// The task gets a String[][] whose first slot holds the address list; the other two slots
		// are null.
		new AdConfigTask(this).execute(new String[][] { urls, null, null });
	}
	
	public static void showPriceTab(){
		tabHost.setCurrentTab(1);
	}
	
	public static void showNewsTab(){
		tabHost.setCurrentTab(2);
	}
	
	/**
	 * Alpha animation from 0.5 to 1.0 over 200 ms with acceleration; createFadeOutAnimation runs
	 * the same values in reverse.
	 */
	public Animation createFadeInAnimation(){
		Animation rotateAnimation = new AlphaAnimation(0.5f, 1.0f);		
		rotateAnimation.setDuration(200);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		return rotateAnimation;
	}
	
	public Animation createFadeOutAnimation(){		
		Animation rotateAnimation = new AlphaAnimation(1.0f, 0.5f);		
		rotateAnimation.setDuration(200);
		rotateAnimation.setInterpolator(new AccelerateInterpolator());
		return rotateAnimation;
	}
	
	
	@Override
	public void onBackPressed() {
		// Example: a first press at t=0 stores the time and shows the toast. A second press at
		// t=1500 ms is inside the 2000 ms window and exits, while one at t=2500 only restarts the
		// window. The nonzero test makes the very first press always show the toast.
		if(lastBackPressTime!=0 && (System.currentTimeMillis()-lastBackPressTime)<2000){
			finish();
			super.onBackPressed();			
		}else{
			lastBackPressTime = System.currentTimeMillis();
			Toast.makeText(this, "再按一次退出" + "  " + getResources().getString(R.string.app_name), 2000).show();
		}		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		new NetworkUtil();
		// The upgrade check runs once per creation and only when online; the tabs are built in
		// either case.
		if (NetworkUtil.isNetworkAvailable(this)) { // 存在网络链接
			loadStartupData();
		}
		initTabs();
		
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		new NetworkUtil();
		// Runs on every resume, so the adverts are fetched again each time this screen returns.
		if (NetworkUtil.isNetworkAvailable(this)) { // 存在网络链接
			fetchAdverts(advertUrls); // 获取广告页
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

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
