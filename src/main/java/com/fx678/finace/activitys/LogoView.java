/*
 * Splash screen. onCreate shows the logo layout, creates an EmptyModel and an ApiClient, checks
 * the network, and then posts message 925 to splashHandler. That message arrives five seconds
 * later, and what follows is decided by LogoHandler, which is built on this activity.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.byhqhdw.finance.R;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.EmptyModel;
import com.fx678.finace.util.Logger;
import com.fx678.finace.util.NetworkUtil;

public class LogoView extends Activity {

	private Logger logger = Logger.getDefault();
	private EmptyModel startupHelper;
	private ApiClient session;

	private Handler splashHandler = new LogoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		com.google.b.a.b.a.a(this).a();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.logoview);
		startupHelper = new EmptyModel();
		session = new ApiClient();
		new NetworkUtil();
		NetworkUtil.isNetworkAvailable(this);

		// The delay is in milliseconds, so 5000 means five seconds.
		splashHandler.sendEmptyMessageDelayed(925, 5000);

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
