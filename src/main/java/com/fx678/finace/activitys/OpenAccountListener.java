/*
 * Click handler on RankingActivity that opens WebView_baseA with the account registration page. It
 * passes the address under the web_url key and the page title under the web_title key.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.view.View;

class OpenAccountListener implements View.OnClickListener{

	final RankingActivity rankingActivity;
     
	 OpenAccountListener(RankingActivity activity)
	 {
	      super();
	      rankingActivity  = activity;
	 }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(rankingActivity, WebView_baseA.class);
        intent.putExtra("web_url", "http://info.quotes.example/account/Register.aspx");
        intent.putExtra("web_title", "开户申请");
        rankingActivity.startActivity(intent);
	}
	
}
