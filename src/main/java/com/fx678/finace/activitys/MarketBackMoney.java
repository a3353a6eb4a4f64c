/*
 * Cash-back offer screen. onCreate gives the back button a close listener, and contact opens
 * WebView_baseA on the cash-back registration page with the title "立即注册".
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.byhqhdw.finance.R;

public class MarketBackMoney extends Activity {
	
	
	Button backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.onCreate(savedInstanceState);
			setContentView(R.layout.backmoney);
			backButton = (Button) findViewById(R.id.backbtn);
			backButton.setOnClickListener(new MarketBackMoneyCloseListener(this));
		}
	
	/**
	 * Has the public void (View) shape that a layout's android:onClick attribute requires.
	 */
	public void contact(View v) {
		Intent intent = new Intent(this,WebView_baseA.class);
		intent.putExtra("web_url", "http://info.example/ydgjs/RakeBackRegister.aspx");
		intent.putExtra("web_title", "立即注册");
		startActivity(intent);
	}
	

}
