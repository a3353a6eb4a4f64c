/*
 * Hosts a candlestick chart for one instrument. On first view creation it reads the instrument
 * from the arguments, adds a KlineView and starts a background load that fetches bar history into
 * the shared bars list. While the fragment is resumed, a QuoteConnectionManager posts live quotes
 * to KlineHandler. The handler folds each quote into the last bar for day, week and month periods,
 * or may start a task that refetches and appends a new bar for intraday periods. The loading flag
 * blocks quote handling while such a task runs. fetchKline and mergeQuote are synchronized on the
 * fragment, which serializes their access to bars.
 */
package com.fx678.finace.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.Button;
import android.widget.ImageButton;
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
import com.fx678.finace.view.KlineView;

import java.util.List;

public class KlineFragment extends Fragment {
	private View rootView;
	private LinearLayout klineLayout;
	/**
	 * Holds KlineBar objects, oldest first. fetchKline replaces the list, the quote paths edit or
	 * append to its last element, and the zoom and refresh code draw from it.
	 */
	List bars;
	KlineView klineView;
	/**
	 * The number of bars shown at once. The zoom listeners keep it between 27 and 153 in steps of
	 * 9, starting from 45.
	 */
	int visibleCount = 45;
	private ImageButton zoomInButton;
	private ImageButton zoomOutButton;
	ImageButton crosshairButton;
	Button timeButton;
	/**
	 * Must be one of the strings that mergeQuote and KlineHandler compare against. The time dialog
	 * sets it from periodKeys.
	 */
	String period = "day";
	ApiClient calc = new ApiClient();
	String code;
	private String exchange;
	private String stockName;
	private String decimal;
	String selected;
	private String lastClose;
	private ImageButton indexButton;
	private QuoteConnectionManager pusher;
	private String[] timeTexts;
	private UdpListener udpListener;
	LoadDataListener loadListener;
	private Quote latestQuote;
	public KlineFragment() {
	}
	/**
	 * Ordered to match the rows of the period dialog, whose index selects the key.
	 */
	String[] periodKeys = { "day", "week", "min5", "min15", "min30", "min60" };
	String[] indexKeys = { "MACD", "VOL", "RSI", "BOLL", "KDJ", "OBV", "CCI", "PSY" };
	
	void postMessage(int what){
		this.handler.sendEmptyMessage(what);
	}
	
	/**
	 * Receives 902, 903, 915 and 916 messages. It is also handed to the quote connection, so
	 * pushed quotes reach the fragment on this handler's thread.
	 */
	final Handler handler= new KlineHandler(this);
	Quote quote;
	/**
	 * True while a KlineUpdateTask is running. KlineHandler ignores quotes while it is set, so a
	 * bar is not appended twice.
	 */
	boolean loading=false;
	private void bindControls(View view) {
		zoomInButton = (ImageButton) view.findViewById(R.id.zoomin);
		zoomInButton.setOnClickListener(new ZoomInListener(this));
		zoomOutButton = (ImageButton) view.findViewById(R.id.zoomout);
		zoomOutButton.setOnClickListener(new ZoomOutListener(this));
		crosshairButton = (ImageButton) view.findViewById(R.id.choiceline);
		crosshairButton.setOnClickListener(new CrosshairListener(this));
		timeButton = (Button) view.findViewById(R.id.timeSel);
		timeButton.setOnClickListener(new TimeSelectListener(this));
		indexButton = (ImageButton) view.findViewById(R.id.indexSel);
		indexButton.setOnClickListener(new IndexSelectListener(this));

	}

	@Override
	public void onAttach(Activity activity){
		super.onAttach(activity);
		try {
            udpListener = (UdpListener) activity;
            loadListener = (LoadDataListener) activity;

        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnUDPListener,loadDataListener");
        }
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view and its load are created only once. Later calls reuse the cached rootView
		// without reloading.
		if (this.rootView == null) {
			this.rootView = inflater.inflate(R.layout.f_line_k, container, false);
			this.code = getArguments().getString("code");
			this.exchange = getArguments().getString("ex");
			this.stockName = getArguments().getString("name");
			this.decimal=getArguments().getString("decimal");
			this.selected=getArguments().getString("selected");
			this.lastClose=getArguments().getString("lastclose");
			this.timeTexts=getResources().getStringArray(R.array.chosetimetext);
			bindControls(this.rootView);
			this.klineLayout = (LinearLayout) this.rootView.findViewById(R.id.klinelayout);
			klineView = new KlineView(this.getActivity(),this.decimal);
			klineLayout.addView(klineView);
			startLoad(this.selected, code, period);
		}
		// 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) this.rootView.getParent();
		if (parent != null) {
			parent.removeView(this.rootView);
		}

		return this.rootView;
	}

	/**
	 * Runs on a worker thread. It downloads the full history for the exchange, code and period,
	 * then copies the newest bar into latestQuote. An empty result makes the last-bar lookup
	 * throw, and the calling task catches that.
	 */
	final synchronized void fetchKline(String strexchange, String code,
			String strperiod) {

		String token = "YOUR_API_TOKEN";
		SharedPreferences setting = this.getActivity().getSharedPreferences(
				"htsetting", Context.MODE_PRIVATE);
		// Uses server time in seconds: the device clock plus a stored offset, defaulting to 0. For
		// example, 1700000000 with an offset of -5 gives "1699999995".
		String timestamp = Integer.toString((int) (System.currentTimeMillis() / 1000L + setting
				.getInt("unixtimedif", 0)));
		String url = "http://market.finance.example/kline.php?excode=PA_EX&code=PA_CODE&type=PA_TYPE&time=PA_TIME&token="+token+"&key=PA_KEY";
		// The request key is a hash over the exchange, the formatted time, the token and a fixed
		// salt. The same timestamp string must be used here and in PA_TIME.
		String key = HashUtil.hash(strexchange+ TimeFormatter.formatEpochSeconds(timestamp)+ token + "YOUR_KEY_SALT");
		String klineUrl = url.replaceFirst("PA_EX", strexchange).replace("PA_CODE", code)
				.replace("PA_TYPE", strperiod).replace("PA_TIME", timestamp).replaceFirst("PA_KEY", key);
		bars = new QuoteFetcher().fetchHistory(klineUrl);
		latestQuote=new Quote();
		KlineBar lastBar = (KlineBar) (bars.get(bars.size() - 1));
		
		latestQuote.setLastClose(lastClose);
		latestQuote.setAmount(lastBar.getAmount());
		latestQuote.setQuoteTime(lastBar.getUpdateTime());
		latestQuote.setHigh(lastBar.getHigh());
		latestQuote.setLow(lastBar.getLow());
		latestQuote.setOpen(lastBar.getOpen());
		latestQuote.setVolume(lastBar.getVolume());
		latestQuote.setLast(lastBar.getClose());
	}

	/**
	 * Handles intraday quotes. diff is the bar length in seconds for the current period. For
	 * "min5" it is 300, so a quote at or after the last bar's time starts an update task for a new
	 * bar stamped at last time plus 300.
	 */
	synchronized void mergeQuote(Quote quote) {
		if (this.bars != null && this.bars.size() > 0) {
			KlineBar updateBar = null;
			if (quote != null) {
				KlineBar originBar = (KlineBar) (this.bars.get(this.bars.size() - 1));
				int diff = 0;
				if ("min5".equals(this.period)) {
					diff = 60 * 5;
				} else if ("min15".equals(this.period)) {
					diff = 60 * 15;
				} else if ("min30".equals(this.period)) {
					diff = 60 * 30;
				} else if ("min60".equals(this.period)) {
					diff = 60 * 60;
				} else if ("hr2".equals(this.period)) {
					diff = 60 * 60 * 2;
				} else if ("hr4".equals(this.period)) {
					diff = 60 * 60 * 4;
				} else if ("day".equals(this.period)) {
					diff = 60 * 60 * 24;
				} else if ("week".equals(this.period)) {
					diff = 60 * 60 * 24 * 7 + 60 * 60 * 10;
				} else if ("month".equals(this.period)) {
					diff = 19864800;
				}
				Long barTime = Long.parseLong(originBar.getUpdateTime());
				Long quoteTime = Long.parseLong(quote.getQuoteTime());
				// The second branch is taken only when the quote is older than the last bar's
				// timestamp.
				if (quoteTime-barTime >= 0) {
					// quote.getQuoteTime()比 barslist的最后一个时间序列大，相当于是新的，需要新增一个
					startUpdate(selected,code,period,originBar,barTime+diff);
					
				} else {
					// This is the same object as originBar, so the open, time and date assignments
					// leave them unchanged. Only close moves to the quote price, while high and
					// low widen to include it.
					updateBar = (KlineBar) (this.bars.get(this.bars.size() - 1));

					updateBar.setOpen(originBar.getOpen());
					updateBar.setUpdateTime(String.valueOf(Long.valueOf(originBar.getUpdateTime())));
					updateBar.setDateTime(originBar.getDateTime());
					updateBar.setClose(quote.getLast());
					
					if (calc.parseFloatSafe(quote.getLast()) > calc
							.parseFloatSafe(originBar.getHigh())) {
						updateBar.setHigh(quote.getLast());
					} else {
						updateBar.setHigh(originBar.getHigh());
					}
					if (calc.parseFloatSafe(quote.getLast()) < calc
							.parseFloatSafe(originBar.getLow())) {
						updateBar.setLow(quote.getLast());
					} else {
						updateBar.setLow(originBar.getLow());
					}
					
					this.klineView.setInitFlag(true);

				}
			}
		}
	}

	@SuppressLint("NewApi")
	private void startUpdate(String selected, String code,
			String period, KlineBar bar, Long time) {
		KlineUpdateTask t = new KlineUpdateTask(this,bar,time);
		// From Honeycomb on, the thread pool executor is used so this task does not wait behind
		// other AsyncTasks on the serial executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					selected,code,period);
		} else {
			t.execute(selected,code,period);
		}
	}
	@SuppressLint("NewApi")
	void startLoad(String selected, String code, String period) {
		KlineLoadTask t = new KlineLoadTask(this);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			t.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					selected,code,period);
		} else {
			t.execute(selected,code,period);
		}
	}


	/**
	 * Redraws only when history exists, so a failed or empty load leaves the chart unchanged.
	 */
	public void refreshChart() {
		if (bars != null && bars.size() > 0) {
			klineView.setInitFlag(true);
			klineView.setData(bars, visibleCount);
		}

	}
	/**
	 * Handles day, week and month quotes. A new bar replaces the last one: it keeps that bar's
	 * open, date and volume, takes the quote price as close, and raises the high or lowers the low
	 * when the price goes past them. The quote's own open is set first and then overwritten. The
	 * chart redraws only when getRight2edge returns false.
	 */
	public void updateLatestQuote(Quote quote) {
		if (this.bars != null && this.bars.size() > 0) {
			KlineBar updateBar = null;
			Long quoteTime = Long.parseLong(quote.getQuoteTime());
			updateBar=new KlineBar();
			updateBar.setUpdateTime(String.valueOf(quoteTime));
			updateBar.setOpen(quote.getOpen());
			KlineBar originBar = (KlineBar) (this.bars.get(this.bars.size() - 1));
			updateBar.setOpen(originBar.getOpen());
			updateBar.setClose(quote.getLast());
			updateBar.setDateTime(originBar.getDateTime());
			updateBar.setVolume(originBar.getVolume());
			if (calc.parseFloatSafe(quote.getLast()) > calc
					.parseFloatSafe(originBar.getHigh())) {
				updateBar.setHigh(quote.getLast());
			} else {
				updateBar.setHigh(originBar.getHigh());
			}
			if (calc.parseFloatSafe(quote.getLast()) < calc
					.parseFloatSafe(originBar.getLow())) {
				updateBar.setLow(quote.getLast());
			} else {
				updateBar.setLow(originBar.getLow());
			}
			bars.remove(bars.size() - 1);
			bars.add(updateBar);
			this.klineView.setInitFlag(true);
			if(!this.klineView.getRight2edge()){
				 this.klineView.setData(bars, visibleCount);
			}
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		// A new connection is built on every resume, keyed by the instrument code, and delivers
		// quotes through the handler.
		this.pusher=new QuoteConnectionManager(code, udpListener, calc, handler);
		ChartStats.reset();
		pusher.resume();
	}
	@Override
	public void onPause(){
		super.onPause();
		// Relies on onResume having created the pusher first.
		pusher.stop();
	}

	}
