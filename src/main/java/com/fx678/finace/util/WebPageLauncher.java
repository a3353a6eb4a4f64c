/*
 * Starts the WebView_baseA activity from the given context, handing over the page address and
 * title in the "web_url" and "web_title" extras.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.content.Intent;

import com.fx678.finace.activitys.WebView_baseA;

public class WebPageLauncher {

	public void openWebPage(Context context, String url,String title){
		Intent intent = new Intent(context,WebView_baseA.class);
		intent.putExtra("web_url", url);
		intent.putExtra("web_title", title);
		context.startActivity(intent);
	}
}
