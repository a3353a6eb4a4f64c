/*
 * Shows a two-part quote table, a name column beside price columns, and keeps it live.
 * onCreateView reads the "selected" and "controller" arguments, wires the adapters and click
 * listeners, and starts LoadDataTask; its fetchQuotes fills loadedQuotes in the background, and
 * the handler's 902 swaps that into quotes and resizes both lists. onResume builds a
 * QuoteConnectionManager around the same handler, and onPause stops it. Handler message 903 runs
 * updateQuote on a RefreshThread, which edits the matching quote and posts 891, giving a redraw
 * and an 800 ms delayed 892 that clears the highlight.
 */
package com.fx678.finace.chart;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.byhqhdw.finance.R;
import com.fx678.finace.MyApplication;
import com.fx678.finace.listener.LoadDataListener;
import com.fx678.finace.model.PriceFormats;
import com.fx678.finace.model.Quote;
import com.fx678.finace.net.QuoteConnectionManager;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.ChartStats;
import com.fx678.finace.util.DisplayUtil;
import com.fx678.finace.util.HashUtil;
import com.fx678.finace.util.QuoteFetcher;
import com.fx678.finace.util.TimeFormatter;
import com.fx678.finace.view.SyncHorizontalScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PriceListFragment extends Fragment{

	/**
	 * Comes from the "controller" argument; only "list" and "custom" are acted on, and with any
	 * other value fetchQuotes fetches nothing and onResume uses empty codes.
	 */
	String marketType;
	/**
	 * Comes from the "selected" argument. List mode uses it whole as the exchange code, while
	 * custom mode reads it as comma-separated "key|code" entries, one per row.
	 */
	String selectedCodes;
	private QuoteConnectionManager loader;
	private ApiClient quoteParser;
	/**
	 * Read by both adapters and both click listeners; 902 replaces it whole, while updateQuote
	 * edits its quotes in place.
	 */
	List quotes;
	/** The list fetchQuotes last loaded, for the handler's 902 to show. */
	List loadedQuotes;
	private SyncHorizontalScrollView scrollListHead;
	private SyncHorizontalScrollView scrollList;
	private ListView priceListView;
	private ListView priceNameListView;
	PriceAdapter priceAdapter;
	private NameAdapter nameAdapter;
	/**
	 * Defaults to 0, which equals modeEnabled, so scroll syncing is on unless a scroll view is
	 * missing.
	 */
	private int scrollMode;

	LoadDataListener loadDataListener;

	LayoutInflater inflater ;
	int[] colors;
	private int highlightColor ;

	LinearLayout highPanel;

	private int modeEnabled = 0;

	private int modeDisabled = 1;

	ItemSelectListener itemSelectListener;

	/**
	 * Both adapters share these alternating row backgrounds, so a name row and its price row
	 * match.
	 */
	int[] rowColors = { 0xE1151515,0xE10F0F0F };

	private int refreshCount = 0;

	private DecimalFormat[] decimalFormats = {PriceFormats.NO_DECIMALS, PriceFormats.ONE_DECIMAL, PriceFormats.TWO_DECIMALS, PriceFormats.THREE_DECIMALS,PriceFormats.FOUR_DECIMALS};

	/**
	 * Is created with the fragment, so messages run on that thread; LoadDataTask, updateQuote and
	 * the connection manager all report through it.
	 */
	final Handler handler = new UpdateHandler2(this);;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		this.highlightColor = getActivity().getResources().getColor(R.color.new_green);

        this.inflater = (LayoutInflater) (getActivity()).getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // up - down - even
		this.colors = new int[]{ getResources().getColor(R.color.up_color),getResources().getColor(R.color.down_color),getResources().getColor(R.color.even_color) };

		selectedCodes = this.getArguments().getString("selected");
		marketType = this.getArguments().getString("controller");
		View view = inflater.inflate(R.layout.pricelist_fg, container, false);
		// Starts empty so both adapters report zero rows until 902 installs the fetched list.
		quotes = new ArrayList<Quote>();
		quoteParser = new ApiClient();
		bindScrollViews(view);
		bindListViews(view);
		startLoading(selectedCodes);
		return view;
	}

	/**
	 * From Honeycomb on, AsyncTask.execute runs tasks one at a time, so the thread pool executor
	 * is requested explicitly; only params[0] is read.
	 */
	@SuppressLint("NewApi")
	private void startLoading(String selectcodes) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
			new LoadDataTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,selectcodes,null,null);
		}else{
			new LoadDataTask(this).execute(selectcodes,null,null);
		}
	}


	private void bindListViews(View view) {
		highPanel = (LinearLayout) view.findViewById(R.id.listHigh);
		priceNameListView = (ListView) view.findViewById(R.id.priceNameListView);
		priceListView = (ListView) view.findViewById(R.id.priceListView);
		priceAdapter = new PriceAdapter(this);
		priceListView.setAdapter(priceAdapter);
		nameAdapter = new NameAdapter(this);
		priceNameListView.setAdapter(nameAdapter);
		priceListView.setOnItemClickListener(new PriceItemClickListener(this));
		priceNameListView.setOnItemClickListener(new NameItemClickListener(this));
	}

	/**
	 * Links the header and body scroll views to each other so scrolling one horizontally moves the
	 * other; if either is missing from the layout, linking is skipped.
	 */
	private void bindScrollViews(View view) {
		scrollListHead = (SyncHorizontalScrollView) view
				.findViewById(R.id.scrollListHead);
		scrollList = (SyncHorizontalScrollView) view
				.findViewById(R.id.scrollList);

		if (scrollListHead == null || scrollList == null) {
			scrollMode = modeDisabled;
		}
		if (scrollMode == modeEnabled) {
			scrollListHead.setSmoothScrollingEnabled(true);
			scrollList.setSmoothScrollingEnabled(true);
			scrollListHead.setScrollView(scrollList);
			// 指向头部
			scrollList.setScrollView(scrollListHead);
		}
	}
	/**
	 * Lets LoadDataTask report from its background thread; the message is handled on the handler's
	 * thread.
	 */
	void postEmptyMessage(int what){
		handler.sendEmptyMessage(what);
	}
	/**
	 * Runs on LoadDataTask's background thread and sets loadedQuotes, which 902 shows. The time
	 * is device seconds plus the stored "unixtimedif" offset. The key hashes the same codes and
	 * time placed in the URL, so both must match. Other marketType values leave loadedQuotes
	 * unchanged.
	 */
	void fetchQuotes(String codes) {
        int unixdif = getActivity().getSharedPreferences("htsetting", Context.MODE_PRIVATE).getInt("unixtimedif", 0);
		// Example: a device time of 1000000 s with a stored offset of 30 gives "1000030".
		String unixtime = String.valueOf((int) ((System.currentTimeMillis()/1000) + unixdif));
        MyApplication.logger.log("updateData->come in");
		if ("list".equals(marketType)) {
			String listURL = "http://market.example/list.php?excode=PA_EX&time=PA_TIME&token=YOUR_MARKET_TOKEN&key=PA_KEY";
			String listurl_new = listURL.replaceFirst("PA_EX", codes).replaceFirst("PA_TIME", unixtime).replaceFirst("PA_KEY", HashUtil.hash(codes + TimeFormatter.formatEpochSeconds(unixtime) + "YOUR_MARKET_TOKEN" + "YOUR_MARKET_KEY"));
			MyApplication.logger.log("MARKET_LIST-url-list->"+listurl_new.replaceFirst("token=[^&]*", "token=***"));
			loadedQuotes = (new QuoteFetcher()).fetchQuotes(listurl_new);
		} else if ("custom".equals(marketType)) {
			String customurl = "http://market.example/custom.php?excode=custom&code=PA_CUSTOMS&time=PA_TIME&token=YOUR_MARKET_TOKEN&key=PA_KEY";
			// '|' is percent-encoded after the codes are placed but before the time and key go in.
			// Unlike list mode, the key hashes the word "custom" instead of the codes.
			String customurl_new = customurl.replaceFirst("PA_CUSTOMS", codes).replace("|", "%7C").replaceFirst("PA_TIME", unixtime)
					.replaceFirst("PA_KEY", HashUtil.hash("custom" + TimeFormatter.formatEpochSeconds(unixtime) + "YOUR_MARKET_TOKEN" + "YOUR_MARKET_KEY"));
			MyApplication.logger.log("MARKET_CUSTOM-url-custom->"+customurl_new.replaceFirst("token=[^&]*", "token=***"));
			loadedQuotes = (new QuoteFetcher()).fetchQuotes(customurl_new);
		}
	}

	/**
	 * Sets both lists to 35 dp plus 1 px per row so the two columns stay the same height; for
	 * example, 3 rows at 2x density give (70+1)*3 = 213 px. Does nothing once the fragment has no
	 * activity.
	 */
	public void updateListHeights() {
		if (getActivity() != null) {
			highPanel.setVisibility(View.VISIBLE);
			ViewGroup.LayoutParams params = priceListView.getLayoutParams();
			params.height = (DisplayUtil.dipToPx(getActivity(), 35f)+1)*quotes.size();
			// View Size
			priceListView.setLayoutParams(params);

			ViewGroup.LayoutParams nameParams = priceNameListView.getLayoutParams();
			nameParams.height = (DisplayUtil.dipToPx(getActivity(), 35f)+1) * quotes.size();
			priceNameListView.setLayoutParams(nameParams);

			// 更新
			priceAdapter.notifyDataSetChanged();
			nameAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The host activity must implement both ItemSelectListener and LoadDataListener, otherwise
	 * attaching fails with a ClassCastException.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			itemSelectListener = (ItemSelectListener) activity;
			loadDataListener = (LoadDataListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnItemSelectedListener,LoadDataListener");
		}
	}
  
	/**
	 * Unhighlights only the quote at currentIndex and then redraws; an index of -1 or an empty
	 * list just redraws.
	 */
	public void clearHighlight(int currentIndex) {
		int len = quotes.size();
		if (len > 0 && currentIndex>-1) {			
			for (int i = 0; i < len; i++) {
				if (currentIndex == i)
					((Quote)quotes.get(i)).setHighlighted(false);
			}
		}
		if (priceAdapter != null) {
			priceAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rebuilds the connection codes on every call.
	 * Custom mode joins each entry's part from '|' onward: "a|X,b|Y" gives "|X|Y",
	 * which becomes "X|Y". Entries without '|' are dropped.
	 */
	@Override
	public void onResume() {
		super.onResume();
		String codes = "";
		if ("custom".equals(marketType) && !"".equals(selectedCodes)) {
			String[] cs = selectedCodes.split(",");
			StringBuilder sb = new StringBuilder();
			for (String s : cs) {
				 int indexOf = s.indexOf("|");
				 if (indexOf > -1) {
					sb = sb.append(s.substring(indexOf));
				}
			}
			codes = sb.toString().replaceFirst("\\|", "");
		} else if ("list".equals(marketType)) {
			codes = selectedCodes;
		}
		// A new manager is made on each resume, sharing this fragment's parser and handler.
		loader = new QuoteConnectionManager(codes, null, quoteParser, handler);
		ChartStats.reset();
		loader.resume();
	}

	@Override
	public void onPause() {
		// Needs the loader created in onResume().
		super.onPause();
		loader.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Runs on a RefreshThread. Each listed quote with the same code but a different quote time
	 * takes the new last price, and its change, percent, high, low and trends are recomputed
	 * against the stored previous close. Only the last matching index is posted as 891; no match
	 * posts nothing.
	 */
	public void updateQuote(Quote quote) {
		if (quotes.size() > 0) {
			int currentIndex = -1;
			int len = quotes.size();
			for (int i = 0; i < len; i++) {
				Quote q = (Quote) quotes.get(i);				
				// A quote time equal to the stored one is skipped, so a repeated push does not
				// highlight the row again.
				if (q.getCode().equals(quote.getCode()) && ! q.getQuoteTime().equals(quote.getQuoteTime())) {
					q.setHighlighted(true);
					double preClose = Double.parseDouble(q.getLastClose());					
					double last = Double.parseDouble(quote.getLast());
					double prevHigh = Double.parseDouble(q.getHigh());
					double prevLow = Double.parseDouble(q.getLow());
					double change = last - preClose;
					// Example: a previous close of 10 and a last of 10.5 give a change of 0.5 and
					// a percent of 5.00; a close of 0 or below gives a percent of 0.
					double changePercent =  preClose > 0 ?change/preClose*100:0;
					// The quote's decimal field picks the precision; null, or anything other than
					// "0" to "4", keeps four decimals.
					DecimalFormat df = PriceFormats.FOUR_DECIMALS;
					if(q.getDecimal()!=null){
						if ("0".equals(q.getDecimal())) {
							df = PriceFormats.NO_DECIMALS;
						}else if ("1".equals(q.getDecimal())) {
							df = PriceFormats.ONE_DECIMAL;
						}else if ("2".equals(q.getDecimal())) {
							df = PriceFormats.TWO_DECIMALS;
						}else if ("3".equals(q.getDecimal())) {
							df = PriceFormats.THREE_DECIMALS;
						}else if ("4".equals(q.getDecimal())) {
							df = PriceFormats.FOUR_DECIMALS;
						}
					}
					q.setChange(String.valueOf(df.format(change)));
					q.setChangePercent(String.valueOf(PriceFormats.TWO_DECIMALS.format(changePercent)));
					q.setQuoteTime(quote.getQuoteTime());
					q.setLast(String.valueOf(df.format(last)));
					if (last > prevHigh) {
						q.setHigh(String.valueOf(df.format(last)));
					}
					if (last < prevLow) {
						q.setLow(String.valueOf(df.format(last)));
					}
					// Trend codes follow the colors order (0 up, 1 down, 2 even); last, change and
					// percent share one trend because all three come from change.
					int updown = 0;
					if (change>0) {
							updown = 0;
					} else if (change<0) {
							updown = 1;
					} else {
							updown = 2;
					}
					q.setLastTrend(updown);
					q.setLastDetailTrend(updown);
					q.setChangeTrend(updown);
					q.setChangeDetailTrend(updown);
					q.setChangePercentTrend(updown);
					q.setChangePercentDetailTrend(updown);

					// The open is compared with the previous close, not with the last price.
					double open = Double.parseDouble(q.getOpen());
					int open_updown = 0;
					if (open > preClose) {
							open_updown = 0;
					} else if (open < preClose) {
							open_updown = 1;
					} else {
							open_updown = 2;
					}
					q.setOpenTrend(open_updown);
					q.setOpenDetailTrend(open_updown);

					// High/low trends use the values as widened above, the ones shown.
					double high = last > prevHigh ? last : prevHigh;
					int high_updown = 0;
					if (high > preClose) {
							high_updown = 0;
					} else if (high < preClose) {
							high_updown = 1;
					} else {
							high_updown = 2;
					}
					q.setHighTrend(high_updown);
					q.setHighDetailTrend(high_updown);
					double low = last < prevLow ? last : prevLow;
					int low_updown = 0;
					if (low > preClose) {
							low_updown = 0;
					} else if (low < preClose) {
							low_updown = 1;
					} else {
							low_updown = 2;
					}
					q.setLowTrend(low_updown);
					q.setLowDetailTrend(low_updown);
					currentIndex = i;
				}
			}

			if (-1 != currentIndex) {

				Message msg = handler.obtainMessage();
				msg.what = 891;
				msg.arg1 = currentIndex;
				handler.sendMessage(msg);			
			}
		}
	}

}
