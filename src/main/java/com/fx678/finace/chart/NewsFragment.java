/*
 * Shows a list of index trend rows for one of two feeds, picked by the "position" argument, with a
 * pull-down gesture that fills two progress bars and can start a reload. onCreateView selects the
 * feed url, binds views, starts a QuoteLoadTask, and then attaches a ScrollTracker and a
 * TouchTracker. These same-package helpers call back through the static startLoad and
 * showPullProgress. populateList turns newsList into maps under four keys for EtfAdapter, and
 * handler is a ScrollHandler that receives 903 once the bars fill.
 */
package com.fx678.finace.chart;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.IndexTrend;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.DisplayUtil;
import com.fx678.finace.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsFragment extends Fragment {
	private EtfAdapter adapter;
	Logger logger;
	List newsList;
	List dataList;

	ListView listView;
	ProgressBar progressBar;
	private ProgressBar rightProgressBar;
	ProgressBar leftProgressBar;

	float previousY;
	float currentY;

	boolean loadFinished;
	/**
	 * Gates updateProgress; while false, pull offsets leave the bars untouched.
	 */
	boolean progressActive = true;
	ApiClient apiClient;

	String currentUrl;

	float touchY;

	private final String timeKey = "time";
	private final String valKey = "val";
	private final String prevalKey = "preval";
	private final String amplitudeKey = "amplitude";
	
	/**
	 * Built during field initialization with this fragment, so it is ready before onCreateView
	 * starts any work.
	 */
	final Handler handler = new ScrollHandler(NewsFragment.this);
	
	private String[] urls = new String[] {
			"http://unews.fx678.com/union/HT/ETFAU.xml",
			"http://unews.fx678.com/union/HT/ETFAG.xml"};
	
	public NewsFragment() {
		logger = Logger.getDefault();
		loadFinished = false;
		progressActive = true;
	}

	
	
	/**
	 * 提取参数，生成URL
	 */
	private void selectUrl() {
		// getArguments() must be set before the view is created. Position 0 picks the first feed
		// and position 1 picks the second.
		int pos = getArguments().getInt("position");
		switch (pos) {
		case 0:
			currentUrl = urls[0];
			break;
		case 1:
			currentUrl = urls[1];
			break;
		}
	}

	/**
	 * 为listview对象绑定滚动和触摸监听器
	 */
	private void bindListeners() {
		listView.setOnScrollListener(new ScrollTracker(NewsFragment.this));
		listView.setOnTouchListener(new TouchTracker(NewsFragment.this));

	}

	final void resetProgress() {
		leftProgressBar.setProgress(0);
		rightProgressBar.setProgress(0);
	}

	/**
	 * 添满进度条
	 */
	private void fillProgress() {
		rightProgressBar.setProgress(100);
		leftProgressBar.setProgress(100);
	}

	/**
	 * 更新进度条
	 * 
	 * @param offset
	 */
	private void updateProgress(float offset) {
		// The pixel offset is converted to dip and scaled by 1.5. Because the (int) cast binds
		// before the division, 100 dip gives 150 and each bar 75, and 133 dip gives 199.5, cast to
		// 199 and halved to 99.
		int dip = DisplayUtil.pxToDip(getActivity(), offset);
		float progress = (float) (dip * 1.5);

		if (progressActive) {
			if (progress >= 200) {
				fillProgress();
			} else {
				rightProgressBar.setProgress((int) progress / 2);
				leftProgressBar.setProgress((int) progress / 2);
			}
			// Below 200 the halved value is at most 99, so this branch, and message 903, are
			// reached only when progress is 200 or more.
			if (rightProgressBar.getProgress() == 100) {
				fillProgress();
				handler.sendEmptyMessage(903);
			}
		}
	}

	// 供同包的监听器和任务调用
	static void startLoad(NewsFragment fragment, String url) {
		fragment.loadNews(url);
	}

	private void loadNews(String url) {
		QuoteLoadTask quotesLoadTask = new QuoteLoadTask(NewsFragment.this);
		quotesLoadTask.execute(url, null, null);
	}


	private void bindViews(final View parent) {
		listView = (ListView) parent.findViewById(R.id.newslistview);
		progressBar = (ProgressBar) parent.findViewById(R.id.pb);
		rightProgressBar = (ProgressBar) parent.findViewById(R.id.pbr);
		leftProgressBar = (ProgressBar) parent.findViewById(R.id.pbl);
	}

	// 供同包的监听器和任务调用
	static void showPullProgress(NewsFragment fragment, float offset) {
		fragment.updateProgress(offset);
	}

	/**
	 * 填充List
	 */
	public void populateList() {
		
		// Rows are rebuilt only when a list exists, and each element must be an IndexTrend, or the
		// cast throws.
		if(null == newsList) {
			return;
		}

		dataList = new ArrayList();
		for (int i = 0; i < newsList.size(); i++) {
			Map<String, String> item = new HashMap<String, String>();
			IndexTrend indexTrend = (IndexTrend) newsList.get(i);
			item.put(timeKey, indexTrend.getTime());
			item.put(valKey, indexTrend.getValue());
			item.put(prevalKey, indexTrend.getPreviousValue());
			item.put(amplitudeKey, indexTrend.getAmplitude());
			dataList.add(item);
		}
		// A new adapter over a fresh dataList replaces the previous one on every call.
		adapter = new EtfAdapter(NewsFragment.this, getActivity(), dataList);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.etf_f, container, false);
		apiClient = new ApiClient();
		
		// The url must be chosen before loadNews runs, and the views bound before the scroll and
		// touch listeners are attached.
		selectUrl();
		
		bindViews(parent);
		loadNews(currentUrl);
		bindListeners();
		return parent;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The pull bars start empty each time the fragment returns to the foreground.
		resetProgress();
	}
}
