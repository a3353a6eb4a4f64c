/*
 * Shows one article. onCreateView finds the views, builds the favorite button's pop animation,
 * reads link and its id, and starts NewsLoadTask. That task runs loadArticle off the main thread;
 * loadArticle parses the article XML and checks whether the id is saved. UpdateHandler then
 * updates the views on the main thread, so these fields are written by the background load and
 * read by the handler.
 */
package com.fx678.finace.chart;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.database.FavoritesStore;
import com.fx678.finace.util.ApiClient;

import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

/**
 * 新闻详情：参数 link 为 news.asp?id= 地址，由 NewsLoadTask 加载，UpdateHandler 显示
 */
public class NewsFragment2 extends Fragment {
	View progressView;
	TextView timeView;
	TextView authorView;
	TextView contentView;
	View favoriteButton;
	View favoriteIcon;
	TextView favoriteLabel;
	Animation favoriteAnimation;

	String newsId;
	String newsTitle;
	// 加载失败时 902 仍在 900 之后到来，显示空内容
	String newsTime = "";
	String author = "";
	String newsContent = "";
	/**
	 * Reflects whether newsId was in the store at the time the load ran.
	 */
	boolean isFavorite;
	FavoritesStore favoritesStore;

	private String link;
	final Handler handler = new UpdateHandler(this);

	// 供同包的任务调用
	static void postMessage(NewsFragment2 fragment, int what) {
		fragment.handler.sendEmptyMessage(what);
	}

	/**
	 * 后台线程中调用：读取新闻，查询是否已收藏
	 */
	public void loadArticle() throws Exception {
		// Needs link and favoritesStore from onCreateView; any network, parse or store failure
		// propagates to the caller.
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// CDATA 并入文本
		factory.setCoalescing(true);
		// Reads the whole response as XML and works from its root element.
		Element root = factory.newDocumentBuilder().parse(new URL(link).openStream()).getDocumentElement();
		ApiClient apiClient = new ApiClient();
		newsTitle = apiClient.getElementText(root, "NewsTitle");
		newsTime = apiClient.getElementText(root, "NewsTime");
		author = apiClient.getElementText(root, "NewsAuthor");
		// Only the body is trimmed, which removes its leading and trailing blank lines.
		newsContent = apiClient.getElementText(root, "NewsContent").trim();
		// Opened only for this query and closed straight after it.
		favoritesStore.open();
		isFavorite = favoritesStore.contains(newsId);
		favoritesStore.close();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View parent = inflater.inflate(R.layout.news_detail, container, false);
		progressView = parent.findViewById(R.id.news_progress);
		timeView = (TextView) parent.findViewById(R.id.news_time);
		authorView = (TextView) parent.findViewById(R.id.news_author);
		contentView = (TextView) parent.findViewById(R.id.news_content);
		favoriteButton = parent.findViewById(R.id.news_favorite);
		favoriteIcon = parent.findViewById(R.id.news_favorite_icon);
		favoriteLabel = (TextView) parent.findViewById(R.id.news_favorite_label);
		// Shrinks from 1.5 times to normal size around the view's centre, over the 300 ms set
		// below.
		favoriteAnimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F,
				Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		favoriteAnimation.setDuration(300L);
		favoriteButton.setOnClickListener(new FavoriteClickListener(this));

		link = getArguments().getString("link");
		// A link ending in news.asp?id=42 gives the id "42".
		newsId = Uri.parse(link).getQueryParameter("id");
		favoritesStore = new FavoritesStore(getActivity());
		// Started last, once link, newsId and favoritesStore exist, because loadArticle uses all
		// three.
		new NewsLoadTask(this).execute();
		return parent;
	}
}
