/*
 * Shows one news article in a fragment container and can swap in the saved-news list. onCreate
 * reads the article address and title from the static newsUrl and newsTitle, not from Intent
 * extras, so they must be set before this activity starts. When online, it wires the keep button
 * and shows NewsContentFragment; offline, it shows only the no-network notice and the title.
 * showKeptFragment replaces the article with KeptNewsFragment on the back stack and hides the keep
 * button, and keptMode records which of the two is showing.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.KeptNewsFragment;
import com.fx678.finace.chart.NewsContentFragment;
import com.fx678.finace.util.Logger;
import com.fx678.finace.util.NetworkUtil;

public class News_Activity extends FragmentActivity {

	private TextView titleView;
	/**
	 * Static, so the value is shared by every instance and stays until the next caller overwrites
	 * it.
	 */
	public static String newsUrl = "";
	public static String newsTitle = "";
	/**
	 * Written to the saved state under "mykeepedstate".
	 */
	private boolean keptMode;
	private Logger logger = Logger.getWatermark();
	private Button backButton;
	private Button keepButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hf_xmlurl);
		
		titleView = (TextView) findViewById(R.id.url_title);
		backButton = (Button)findViewById(R.id.Btn_fanhui);
		backButton.setOnClickListener(new NewsCloseListener(this));
		new NetworkUtil();
		if (NetworkUtil.isNetworkAvailable(this)) {
			// Must run before showNewsFragment, which makes keepButton visible. Offline,
			// keepButton stays null and never gets a listener.
			initKeepButton();
			showNewsFragment(newsUrl, newsTitle);
		}else{
			new NetworkUtil();
			NetworkUtil.showNoNetworkNotice(this);
			titleView.setText(newsTitle);
		}
		
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("mykeepedstate", this.keptMode);
	}

	@Override
	public void onBackPressed() {
		// Finishes directly, so Back also closes the saved-news list instead of popping it off the
		// back stack.
		finish();
	}

	private void showNewsFragment(String url, String title) {
		titleView.setText(title);
		NewsContentFragment fragment = new NewsContentFragment();
		Bundle data = new Bundle();
		data.putString("URL_NEWS", url);
		data.putString("URL_TITLE", title);
		fragment.setArguments(data);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Replaced without addToBackStack, so the article is the base content and not a back-stack
		// entry.
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		keptMode = false;
		keepButton.setVisibility(View.VISIBLE);
	}

	final void showKeptFragment() {
		KeptNewsFragment fragment = new KeptNewsFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		// Unlike the article, this is added to the back stack.
		transaction.addToBackStack(null);
		transaction.commit();
		keptMode = true;
		titleView.setText("我的收藏");
		keepButton.setVisibility(View.GONE);
	}

	private void initKeepButton() {
		keepButton = (Button) findViewById(R.id.btn_keeped);
		keepButton.setOnClickListener(new KeptNewsClickListener(this));
	}

}
