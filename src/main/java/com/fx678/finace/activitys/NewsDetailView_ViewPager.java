/*
 * Pages through news items in a ViewPager. onCreate reads the "link" list and the "position"
 * string from the Intent, sets the title bar from URL_TITLE when that extra is present, then
 * initViewPager sets a NewsPagerAdapter built on this activity and jumps to the given position.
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

public class NewsDetailView_ViewPager extends FragmentActivity {

	private ViewPager viewPager;
	TextView titleView;
	ArrayList links;
	String position;
	String title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vp_main);
		links = getIntent().getStringArrayListExtra("link");
		position = getIntent().getStringExtra("position");
		// Without URL_TITLE, the title bar keeps the text from the vp_main layout and titleView
		// stays null.
		if(getIntent().getStringExtra("URL_TITLE")!=null){
			title = getIntent().getStringExtra("URL_TITLE");
			titleView = (TextView) findViewById(R.id.titlebar_title);
			titleView.setText(title);
		}
		initViewPager();
	}

	private void initViewPager() {
		viewPager = (ViewPager) findViewById(R.id.vPager);
		viewPager.setAdapter(new NewsPagerAdapter(this, getSupportFragmentManager()));
		// position must be a decimal string; null or non-numeric text makes parseInt throw
		// NumberFormatException.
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
