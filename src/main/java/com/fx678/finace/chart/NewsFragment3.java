/*
 * Shows a saved article without the network. The id argument selects a row from FavoritesStore,
 * which is opened and closed around the read, and that row's time, author and HTML body fill the
 * detail layout.
 */
package com.fx678.finace.chart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.database.FavoritesStore;
import com.fx678.finace.model.FavoriteNews;

/**
 * 收藏的新闻详情：参数 newsid，从表 newskeep 读取
 */
public class NewsFragment3 extends Fragment {

	@SuppressWarnings("deprecation")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.news_detail, container, false);
		// Nothing loads here, so the progress view is hidden at once.
		parent.findViewById(R.id.news_progress).setVisibility(View.GONE);
		FavoritesStore favoritesStore = new FavoritesStore(getActivity());
		favoritesStore.open();
		FavoriteNews news = favoritesStore.fetch(getArguments().getString("newsid"));
		favoritesStore.close();
		((TextView) parent.findViewById(R.id.news_time)).setText(news.getTime());
		((TextView) parent.findViewById(R.id.news_author)).setText(news.getAuthor());
		TextView contentView = (TextView) parent.findViewById(R.id.news_content);
		// The stored body is HTML and is rendered as styled text; the movement method lets the
		// TextView scroll it.
		contentView.setText(Html.fromHtml(news.getContent()));
		contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
		return parent;
	}
}
