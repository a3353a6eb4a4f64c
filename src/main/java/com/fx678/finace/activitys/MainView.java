/*
 * Menu screen with four image tiles, a back button and a phone button. onCreate gives the back
 * button a close listener and, through initViews, gives each tile its own listener class built on
 * this activity. The phone button is handled by onClick, which switches on view id. The active
 * field is true from creation until onDestroy sets it false.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.byhqhdw.finance.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainView extends Activity {

	private ImageView firstImage;
	private ImageView secondImage;
	private ImageView thirdImage;
	private ImageView fourthImage;

	private Map cache = new HashMap();
	/**
	 * Reads false once onDestroy has run.
	 */
	boolean active = true;
	private List items = new ArrayList();
	String productUrl = "http://tools.example/mob/source/cpbd_mob.asp?id=";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainview);
		Button backButton = (Button) findViewById(R.id.backbtn);
		backButton.setOnClickListener(new MainViewCloseListener(this));
		initViews();
	}

	private void initViews(){
		firstImage = (ImageView) findViewById(R.id.tzty);
		// Each tile has a separate listener type; the fourth is MarketBackMoneyLaunchListener.
		firstImage.setOnClickListener(new TrialLaunchListener(this));
		secondImage = (ImageView) findViewById(R.id.ggzx);
		secondImage.setOnClickListener(new ExpertCommentListener(this));
		thirdImage = (ImageView) findViewById(R.id.hdzq);
		thirdImage.setOnClickListener(new EventLaunchListener(this));
		fourthImage = (ImageView) findViewById(R.id.ssje);
		fourthImage.setOnClickListener(new MarketBackMoneyLaunchListener(this));
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_tel:
			// Opens the dialer with the number filled in; the call is not placed automatically.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:400-555-0100"));
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, so it stays true during the base class teardown.
		active = false;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the call in onResume, so each resume reported has a matching pause.
		com.analytics.agent.StatsAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.analytics.agent.StatsAgent.onResume(this);
	}

}
