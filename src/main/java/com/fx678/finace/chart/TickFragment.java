/*
 * Shows a live, newest-first tick list for one instrument. onCreateView reads the arguments, wires
 * up TickAdapter and starts TickLoadTask, whose initEntries seeds entries with one placeholder
 * quote; until then updateQuote drops every quote. onResume starts a QuoteConnectionManager that
 * is given the handler, and each Quote forwarded to TickHandler goes through updateQuote.
 * updateQuote adds change figures, prepends new ticks, rebuilds tickData and refreshes the
 * adapter. onPause stops the manager.
 */
package com.fx678.finace.chart;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.byhqhdw.finance.R;
import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.model.Quote;
import com.fx678.finace.net.QuoteConnectionManager;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.ChartStats;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TickFragment extends Fragment {

	private String code, exchange, name, decimal;
	
	/**
	 * Rebuilt as a new list on every updateQuote; TickAdapter reads it by position, using the keys
	 * fprice, time, fvolume and UpDown.
	 */
	List<Map<String, String>> tickData;
	TickAdapter adapter;
	
	LayoutInflater inflater;
	
	private String lastCloseText;
	
	/**
	 * Parsed from the lastclose argument; while it is 0, no change figures are computed.
	 */
	private float lastClose = 0;
	
	private ListView listView;
	
	private QuoteConnectionManager dataPoller;
	
	private View rootView;
	
	private String selected;
	
	private ApiClient quoteMath = new ApiClient();
	
	private Quote currentQuote;
	
	private List<Quote> entries;
	
	final Handler handler = new TickHandler(this);
	
	void postMessage(int what) {
		
		handler.sendEmptyMessage(what);
		
	}
	
	/**
	 * Runs on TickLoadTask's background thread. The seed quote has time "0" and change "0", so its
	 * row shows an empty time, price and volume in white.
	 */
	synchronized void initEntries(String cde) {
		entries = new ArrayList();
		
		Quote q = new Quote();
		
		q.setLastClose(String.valueOf(this.lastClose));
		
		q.setQuoteTime("0");
		q.setChange("0");
		
		entries.add(q);
		
	}
	
	/**
	 * From Honeycomb on, the thread pool executor lets this load run alongside other AsyncTasks.
	 */
	private void fetchTicks(String cde) {
		TickLoadTask  loadTask = new TickLoadTask(this);	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { cde, null, null } );
		else
			loadTask.execute(new String[] { cde, null, null } );
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	
		// Arguments are read and the load is started only on first creation; later calls return
		// the same view.
		if (rootView == null) {
			rootView  = inflater.inflate(R.layout.f_line_tick, container, false);
			code = getArguments().getString("code");
			exchange = getArguments().getString("ex");
			name = getArguments().getString("name");
			decimal = getArguments().getString("decimal");
			lastCloseText =  getArguments().getString("lastclose");			
			lastClose = Float.parseFloat(lastCloseText);
			selected = getArguments().getString("selected");
			
			this.inflater =  (LayoutInflater) getActivity().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			
			listView = (ListView) rootView.findViewById(R.id.fenbiListView);
			
			adapter = new TickAdapter(this);
			listView.setAdapter(adapter);
			
			fetchTicks(code);
		}
		
		// the view is reused, so detach it from its previous parent
		ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
		
		return rootView;
		
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			listener = (UdpListener)activity;
			
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()+" must implement OnUDPListener");
		}
		
	}
	
	UdpListener listener;
	
	public void updateQuote(Quote quote) {
		
		this.currentQuote = quote;
		
		// A decimal value of "0" to "4" picks that many decimal places; null or any other value
		// keeps four.
		DecimalFormat fm = PriceFormats.FOUR_DECIMALS;
		if (decimal != null) {
			if ("0".equals(decimal))
				fm = PriceFormats.NO_DECIMALS;
			else if ("1".equals(decimal))
				fm = PriceFormats.ONE_DECIMAL;
			else if ("2".equals(decimal))
				fm = PriceFormats.TWO_DECIMALS;
			else if ("3".equals(decimal))
				fm = PriceFormats.THREE_DECIMALS;
			else if ("4".equals(decimal))
				fm = PriceFormats.FOUR_DECIMALS;			
		}
		
		// quotes of another instrument are ignored
		if (this.currentQuote != null && this.currentQuote.getCode() != null
				&& !this.code.equals(this.currentQuote.getCode())) {
			return;
		}
		
		// Before initEntries has run there is nothing to add to, so the quote is dropped.
		if (this.entries == null)
			return;
		
		// change and change rate against the last close
		if (this.lastClose != 0) {
            // With lastClose 100 and a last price of 101.5, change is 1.5 and changePercent is
            // 1.5.
            float change = quoteMath.parseFloatSafe(currentQuote.getLast()) - this.lastClose;
            float changePercent = change / this.lastClose * 100;
			currentQuote.setChange(String.valueOf(change));
			currentQuote.setChangePercent(String.valueOf(changePercent));
			currentQuote.setLastClose(String.valueOf(this.lastClose));
		}
		
		// 加到最前面，最新的tick推到上部
		if (entries != null && currentQuote != null && entries.size() > 0)
			if (!entries.get(0).getQuoteTime().equals(currentQuote.getQuoteTime()))
				entries.add(0, currentQuote);		
		
		// The quote was prepended only if its time differs from the current head, so a repeat of
		// the newest time is not listed twice; the seed quote stays at the end as the oldest row.
		tickData = new ArrayList();
		
		for (int i = 0; i <  entries.size(); i++) {
			Map<String, String> map = new HashMap<String, String>();
			
			Quote q = entries.get(i);
			
			if (q.getLast() != null)
				map.put("fprice", fm.format(Double.parseDouble(q.getLast())));			
			else
				map.put("fprice", "");
			
			if (!"0".equals(q.getQuoteTime()))
				map.put("time", quoteMath.formatTimeOfDay(q.getQuoteTime()));
			else
				map.put("time", "");
			
			if (q.getVolume() != null)
				map.put("fvolume", q.getVolume());
			else
				map.put("fvolume", "");
			
			// TickAdapter parses this as a float to pick the colour, so it must be numeric text.
			map.put("UpDown", q.getChange());
			
			tickData.add(map);
		}
		
		adapter.notifyDataSetChanged();
		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// A new manager is made on each resume, after ChartStats.reset, and onPause stops it, so
		// the two calls stay paired.
		this.dataPoller = new QuoteConnectionManager(code, this.listener,this.quoteMath, handler);
		ChartStats.reset();
		dataPoller.resume();
	}
	
	@Override
	public void onPause() {
		super.onPause();		
		this.dataPoller.stop();
	}

}
