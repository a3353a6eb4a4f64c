/*
 * Shows the renminbi exchange-rate list. onCreate builds the views, registers a receiver for the
 * dialog's convert-all broadcast and starts CurrencyLoadTask, which fills rates and toggles the
 * progress bar through setLoading. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it is live for exactly that span.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.CurrencyRate;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.view.ExchangeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇率换算：人民币汇率列表，点一行打开换算对话框
 */
public class CurrencyConverterView extends Activity {
	List<CurrencyRate> rates = new ArrayList<CurrencyRate>();
	ApiClient fetcher = new ApiClient();
	CurrencyRateAdapter rateAdapter;
	ListView rateListView;
	ExchangeDialog exchangeDialog;
	private ProgressBar loadingBar;
	private CurrencyRateReceiver rateReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call stays ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.currency_converter);
		findViewById(R.id.backbtn).setOnClickListener(new CurrencyConverterCloseListener(this));
		rateListView = (ListView) findViewById(R.id.currency_list);
		loadingBar = (ProgressBar) findViewById(R.id.currency_pb);
		// 对话框“全部换算”的广播
		rateReceiver = new CurrencyRateReceiver(this);
		// The action string must match the one the sender broadcasts, and onDestroy undoes this
		// registration.
		registerReceiver(rateReceiver, new IntentFilter("android.intent.action.rmbpricechange"));
		new CurrencyLoadTask(this).execute(new String[] {});
	}

	/**
	 * Static so helper classes in the package can show or hide the bar; GONE also frees the bar's
	 * layout space.
	 */
	static void setLoading(CurrencyConverterView view, boolean loading) {
		view.loadingBar.setVisibility(loading ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(rateReceiver);
	}
}
