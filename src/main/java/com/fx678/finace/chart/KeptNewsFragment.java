/*
 * Builds the saved-news list each time the view is created. onCreateView opens FavoritesStore,
 * reads every entry and closes the store, then builds title and time rows plus a newsIds list in
 * the same order. A tap sends the whole id list and the tapped position to
 * KeepDetailView_ViewPager, so the detail screen can page through all saved items.
 */
package com.fx678.finace.chart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.byhqhdw.finance.R;
import com.fx678.finace.activitys.KeepDetailView_ViewPager;
import com.fx678.finace.database.FavoritesStore;
import com.fx678.finace.model.FavoriteNews;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的收藏：表 newskeep 中的新闻列表，点击打开 KeepDetailView_ViewPager
 */
public class KeptNewsFragment extends Fragment implements AdapterView.OnItemClickListener {
	private ArrayList<String> newsIds;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.news_content, container, false);
		ListView listView = (ListView) parent.findViewById(R.id.news_listview);
		FavoritesStore favoritesStore = new FavoritesStore(getActivity());
		favoritesStore.open();
		// The store is closed right after reading, so the rows do not hold it open; an empty store
		// gives an empty list.
		List<FavoriteNews> kept = favoritesStore.fetchAll();
		favoritesStore.close();
		List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
		newsIds = new ArrayList<String>();
		for (FavoriteNews news : kept) {
			Map<String, String> row = new HashMap<String, String>();
			row.put("title", news.getTitle());
			row.put("time", news.getTime());
			rows.add(row);
			// Kept in the same order as rows, so a list position is also an index into newsIds.
			newsIds.add(news.getNewsId());
		}
		listView.setAdapter(new SimpleAdapter(getActivity(), rows, R.layout.news_entry_item,
				new String[] { "title", "time" }, new int[] { R.id.news_entry_title, R.id.news_entry_time }));
		listView.setOnItemClickListener(this);
		return parent;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), KeepDetailView_ViewPager.class);
		intent.putStringArrayListExtra("link", newsIds);
		// The position is sent as a string, so 3 becomes "3".
		intent.putExtra("position", position + "");
		startActivity(intent);
	}
}
