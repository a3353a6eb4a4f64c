/*
 * Draws an intraday minute chart for one instrument and keeps its last point live. onCreateView
 * builds a TrendChartView and starts TimeLoadTask, whose loadTimeData fetches the minute bars and
 * derives latestQuote from the last bar. Message 902 then makes TimeHandler redraw through
 * updateQuote. While the fragment is resumed, a QuoteConnectionManager is given the handler, and
 * quotes it forwards also pass through updateQuote. When a quote runs more than five minutes past
 * the last bar, updateQuote starts TimeRefreshTask to reload the bars.
 */
package com.fx678.finace.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.byhqhdw.finance.R;
import com.fx678.finace.listener.LoadDataListener;
import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.model.KlineBar;
import com.fx678.finace.model.Quote;
import com.fx678.finace.net.QuoteConnectionManager;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.ChartStats;
import com.fx678.finace.util.HashUtil;
import com.fx678.finace.util.QuoteFetcher;
import com.fx678.finace.util.TimeFormatter;
import com.fx678.finace.view.TrendChartView;

import java.util.List;

public class TimeFragment extends Fragment {

	String code;
	
	private String exchange, name, decimal, lastClose;
	
	/**
	 * Set by loadTimeData on a worker thread and by each updateQuote; case 902 in TimeHandler
	 * redraws from it.
	 */
	Quote latestQuote;

	private List<KlineBar> minuteBars;
	
	private TrendChartView chartView;
	
	/**
	 * One reused bar, refilled from each quote and handed to chartView.updateLatest.
	 */
	private KlineBar minuteBar;
	
	private View rootView;
	
	private ApiClient quoteMath;
	
	private QuoteConnectionManager dataPoller;
	
	private SharedPreferences prefs;
	
	private ProgressDialog progressDialog;

	private LinearLayout layout;
	
	final Handler handler = new TimeHandler(this);
	
	void postMessage(int what) {
		
		handler.sendEmptyMessage(what);
		
	}
	
	void updateQuote(Quote q) {	
		
		this.latestQuote = q;
		
		if (this.latestQuote == null)
			return;
		
		// Quotes for another exchange are ignored; for 903 messages, TimeHandler has already
		// matched the code.
		if (!this.latestQuote.getExCode().equals(this.exchange))
			return;
		
		// change and change rate against the last close
		if (Float.parseFloat(this.lastClose) != 0) {
            float change = quoteMath.parseFloatSafe(latestQuote.getLast()) - Float.parseFloat(this.lastClose);
            float changePercent = change / Float.parseFloat(this.lastClose) * 100;
			latestQuote.setChange(String.valueOf(change));
			latestQuote.setChangePercent(String.valueOf(changePercent));
			latestQuote.setLastClose(String.valueOf(this.lastClose));
		}
		
		// Without loaded bars, only the change figures are kept and nothing is drawn.
		if (minuteBars == null || minuteBars.size() <= 0)
			return;	
		
		chartView.setInitFlag(true);
		chartView.setPoints(minuteBars);
		
		minuteBar.setOpen(latestQuote.getOpen());
		// Without a last price, the bar closes at the quote's last close.
		if (latestQuote.getLast() == null)
			minuteBar.setClose(latestQuote.getLastClose());
		else
			minuteBar.setClose(latestQuote.getLast());
		minuteBar.setTimeLabel(quoteMath.formatTimeOfDay(latestQuote.getQuoteTime()));
		minuteBar.setUpdateTime(latestQuote.getQuoteTime());				
		minuteBar.setHigh(latestQuote.getHigh());
		minuteBar.setLow(latestQuote.getLow());
		minuteBar.setAmount(latestQuote.getAmount());
		// the pushed Volume is the day's cumulative total, so the minute keeps its own volume
		minuteBar.setVolume(minuteBars.get(minuteBars.size() - 1).getVolume());
		chartView.updateLatest(minuteBar);
		
		// reload the bars once the quote is more than five minutes past the last bar
		try {
			// Times are compared in seconds: with the last bar at 1000, a quote at 1301 triggers a
			// reload and one at 1300 does not. Each later quote past the gap starts another
			// refresh until reloaded bars move the last bar forward; parse failures just skip the
			// check.
			Long quoteTime = Long.parseLong(q.getQuoteTime());
			Long lastBarTime = Long.parseLong(minuteBars.get(minuteBars.size() -1).getUpdateTime());
			Long reloadGap = 5L*60L;
		
			if (quoteTime > lastBarTime + reloadGap) {
				refreshTimeData(this.exchange, this.code);
			}	
		} catch (Exception ex) {
			
		}			
		
	}
	
	/**
	 * Synchronized because TimeLoadTask and TimeRefreshTask both call it on pool threads, and both
	 * replace minuteBars and latestQuote.
	 */
	synchronized void loadTimeData(String ex, String cde) {
		
		long unixtimedif = getActivity()
				.getSharedPreferences("htsetting",
						Context.MODE_PRIVATE).getInt(
						"unixtimedif", 0);
		// unixtimedif is an offset in seconds added to the device clock: a clock of 1000000 s and
		// an offset of 30 give the time 1000030.
		String timeStampLocal = String.valueOf((int) (System.currentTimeMillis() / 1000 + unixtimedif));
		String url = "http://quotes.example/time.php?excode=PA_EX&code=PA_CODE&time=PA_TIME&token=YOUR_API_TOKEN&key=PA_KEY"
				.replaceFirst("PA_EX", ex).replace("PA_CODE", cde);
		url = url.replace("PA_TIME", timeStampLocal);
		// The key is a hash of the exchange, the formatted timestamp and two fixed strings, so it
		// matches the time parameter sent in the same request.
		url = url.replaceFirst("PA_KEY", HashUtil.hash(ex
				+ TimeFormatter.formatEpochSeconds(timeStampLocal) + "YOUR_API_TOKEN" + "YOUR_API_KEY"));
		minuteBars = new QuoteFetcher().fetchHistory(url);
	    
	  // On an empty or failed fetch, latestQuote and the chart baseline are left as they were.
	  if (minuteBars == null || minuteBars.size() < 1)
		  return;	
	    
	    // latestQuote is built from the last bar so that the 902 redraw shows current values
	    // before any live quote arrives.
	    latestQuote = new Quote();
	    KlineBar bar = minuteBars.get(minuteBars.size() - 1);
	    
	    latestQuote.setExCode(ex);
	    latestQuote.setCode(cde);
	    latestQuote.setLastClose(this.lastClose);
	    
	    latestQuote.setOpen(bar.getOpen());
	    latestQuote.setQuoteTime(bar.getUpdateTime());	    
	    latestQuote.setHigh(bar.getHigh());
	    latestQuote.setLow(bar.getLow());
	    latestQuote.setAmount(bar.getAmount());
	    latestQuote.setVolume(bar.getVolume());
	    latestQuote.setLast(bar.getClose());
	    
	    this.chartView.setLastClose(Float.parseFloat(this.lastClose));
	    
	}
	
	@SuppressLint("NewApi")
	private void fetchTimeData(String ex, String cde) {
		TimeLoadTask  loadTask = new TimeLoadTask(this);	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { ex, cde, null } );
		else
			loadTask.execute(new String[] { ex, cde, null } );
	}
	
	/**
	 * Unlike fetchTimeData, this reload does not notify loadListener.
	 */
	@SuppressLint("NewApi")
	private void refreshTimeData(String ex, String cde) {
		TimeRefreshTask  loadTask = new TimeRefreshTask(this);	
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[] { ex, cde, null } );
		else
			loadTask.execute(new String[] { ex, cde, null } );		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Recreated on every call, even when the existing view is reused.
		quoteMath = new ApiClient();
		if (rootView == null) {
			
			rootView  = inflater.inflate(R.layout.f_line_time, container, false);
			code = getArguments().getString("code");
			exchange = getArguments().getString("ex");
			name = getArguments().getString("name");
			decimal = getArguments().getString("decimal");
			lastClose =  getArguments().getString("lastclose");
			
			prefs = getActivity().getSharedPreferences("optionaldata", Context.MODE_PRIVATE);
			
			layout = (LinearLayout) rootView.findViewById(R.id.timeviewlayout);
			
			minuteBar = new KlineBar();
			
			chartView = new TrendChartView(getActivity(), exchange, decimal);
			layout.addView(chartView);		
			
			// The session string joins p_start, p_middle and p_end with dashes: a, b and c give
			// "a-b-c".
			chartView.setAxisConfig(code, getArguments().getString("p_draw"), getArguments().getString("p_start")+"-"+getArguments().getString("p_middle")+"-"+getArguments().getString("p_end"));
			progressDialog = new ProgressDialog(getActivity());
			fetchTimeData(this.exchange, this.code);
			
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
			// The activity must implement both UdpListener and LoadDataListener; TimeLoadTask
			// calls loadListener around the first load.
			listener = (UdpListener)activity;
			loadListener = (LoadDataListener)activity;
		} catch (ClassCastException ex) {
			throw new ClassCastException(activity.toString()+" must implement OnUDPListener,LoadDataListener");
		}
		
	}
	
	private UdpListener listener;
	
	LoadDataListener loadListener;
	
	@Override
	public void onResume() {
		super.onResume();
		// A new manager is created on each resume and stopped in onPause.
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
