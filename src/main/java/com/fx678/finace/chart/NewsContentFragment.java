/*
 * Shows one feed. onCreateView reads the feed URL and title, wires the click, scroll and touch
 * listeners and starts NewsContentLoadTask. The task either passes its results to showEntries on
 * the main thread or posts 1 on failure, and MessageHandler turns messages into a failure dialog
 * or a reload through startLoad.
 */
package com.fx678.finace.chart;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.NewsEntry;
import com.fx678.finace.view.ImageListAdapter;
import com.fx678.finace.view.TextImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一个新闻源的列表：参数 URL_NEWS 为新闻源地址，URL_TITLE 为栏目名称。
 * 列表在顶部时下拉刷新（ScrollStateListener 发 903，MessageHandler 加载）。
 */
public class NewsContentFragment extends Fragment {
	String url;
	String title;
	/**
	 * Replaced by each successful load.
	 */
	List entries = new ArrayList();
	boolean pendingLoad;
	boolean loaded;

	ListView listView;
	final Handler handler = new MessageHandler(this);

	// 供同包的监听器调用
	static void startLoad(NewsContentFragment fragment, String url) {
		fragment.loadNews(url);
	}

	private void loadNews(String url) {
		new NewsContentLoadTask(this).execute(url);
	}

	/**
	 * 显示加载到的条目；有条目带图片时用图文列表
	 */
	final void showEntries(List list) {
		entries = list;
		List rows = new ArrayList();
		List items = new ArrayList();
		// One entry with a non-empty image path is enough to switch the whole list to the image
		// adapter; img must not be null.
		boolean withImage = false;
		for (int i = 0; i < list.size(); i++) {
			NewsEntry entry = (NewsEntry) list.get(i);
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", entry.getTitle());
			row.put("pubDate", entry.getPubDate());
			rows.add(row);
			// Image rows show the title and the date on two lines.
			items.add(new TextImageItem(entry.getImg(), entry.getTitle() + "\n" + entry.getPubDate()));
			withImage = withImage || entry.getImg().length() > 0;
		}
		if (withImage) {
			// The cast requires the list's context to be an Activity.
			listView.setAdapter(new ImageListAdapter((Activity) listView.getContext(), items, listView));
		} else {
			listView.setAdapter(new SimpleAdapter(listView.getContext(), rows, R.layout.news_entry_item,
					new String[] { "title", "pubDate" }, new int[] { R.id.news_entry_title, R.id.news_entry_time }));
		}
	}

	final void showDialog(String dialogTitle, int what) {
		// Only the title varies; the message always reports a network failure.
		new AlertDialog.Builder(listView.getContext()).setTitle(dialogTitle)
				.setMessage("新闻加载失败，请检查网络连接！")
				.setPositiveButton("确定", new DialogDismissListener(this)).create().show();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.news_content, container, false);
		url = getArguments().getString("URL_NEWS");
		title = getArguments().getString("URL_TITLE");
		listView = (ListView) parent.findViewById(R.id.news_listview);
		listView.setOnItemClickListener(new NewsItemClickListener(this));
		ScrollStateListener scrollListener = new ScrollStateListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnTouchListener(scrollListener);
		// listView is assigned before the load starts, because showEntries writes to it.
		loadNews(url);
		return parent;
	}
}
