/*
 * Opens the article detail screen when a news row is clicked. The detail screen receives the ids
 * of every entry in the fragment, so it can page through them, together with the clicked position
 * and, if present, the fragment's title.
 */
package com.fx678.finace.chart;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.activitys.NewsDetailView_ViewPager;
import com.fx678.finace.model.NewsEntry;

import java.util.ArrayList;

/** 
 * 列表项点击监听器
 */
class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsContentFragment fragment;

	NewsItemClickListener(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,long id) {
		if (fragment.entries.size() >= position && position >= 0) {
			int size = fragment.entries.size();
			// 链接ArrayList
			final ArrayList<String> links = new ArrayList<String>();
			for (int i = 0; i < size; i++) {
				// Ids are collected in list order, so the clicked position indexes the same entry
				// in links.
				links.add(((NewsEntry) fragment.entries.get(i)).getId());
			}

			Intent newsContentIntent = new Intent(fragment.getActivity(),NewsDetailView_ViewPager.class);
			Bundle bundle = new Bundle();

			bundle.putStringArrayList("link", links);
			// The position is passed as a string, for example row 3 becomes "3".
			bundle.putString("position", position + "");

			if (fragment.title != null) {
				bundle.putString("URL_TITLE", fragment.title);
			}

			newsContentIntent.putExtras(bundle);
			fragment.startActivity(newsContentIntent);
		}
	}

}
