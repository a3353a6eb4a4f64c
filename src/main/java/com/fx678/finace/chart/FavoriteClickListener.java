/*
 * Toggles whether the news item shown in NewsFragment2 is saved as a favorite. Each click either
 * deletes the item from the fragment's favoritesStore by newsId or inserts a new FavoriteNews
 * built from the fragment's fields. It then updates the label and icon and flips the fragment's
 * isFavorite flag, which UpdateHandler also reads when the article first renders.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.Toast;

import com.byhqhdw.finance.R;
import com.fx678.finace.model.FavoriteNews;

class FavoriteClickListener implements View.OnClickListener {
	final NewsFragment2 fragment;

	FavoriteClickListener(NewsFragment2 fragment) {
		this.fragment = fragment;
	}

	/**
	 * The method is synchronized on this listener, and the button is made unclickable for the
	 * whole update, so a second tap cannot start a delete and an insert at the same time.
	 */
	@Override
	public synchronized void onClick(View view) {
		fragment.favoriteButton.setClickable(false);
		if (fragment.isFavorite) {
			// 如果新闻已经在我的收藏中
			fragment.favoritesStore.open();
			Toast.makeText(fragment.getActivity(), "取消收藏！", Toast.LENGTH_SHORT).show();
			fragment.favoritesStore.delete(fragment.newsId);// 根据新闻ID，删除收藏在数据库中的该条新闻
			fragment.favoritesStore.close();
			fragment.favoriteLabel.setText("收藏"); // 收藏字样
			fragment.favoriteIcon.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.ic_action_important));
		} else {
			// The record copies the id, title, content, author and time that NewsFragment2 holds
			// for the current article, and its type is fixed to "新闻".
			FavoriteNews newsitem = new FavoriteNews(); // 实例化一个新的对象
			newsitem.setNewsId(fragment.newsId);// 新闻ID
			newsitem.setTitle(fragment.newsTitle); // 新闻标题
			newsitem.setContent(fragment.newsContent);// 内容
			newsitem.setAuthor(fragment.author);// 作者
			newsitem.setTime(fragment.newsTime); // 设置新闻发表时间
			newsitem.setType("新闻");
			fragment.favoritesStore.open();
			fragment.favoritesStore.insert(newsitem); // 数据库插入一条收藏
			fragment.favoritesStore.close();
			// 已收藏
			fragment.favoriteLabel.setText("已收藏");
			// 收藏按钮的图片转变
			fragment.favoriteIcon.setBackgroundDrawable(fragment.getResources().getDrawable(R.drawable.ic_action_important_keeped));
			// The animation plays only when an item is added, not when it is removed.
			fragment.favoriteIcon.startAnimation(fragment.favoriteAnimation);
			Toast.makeText(fragment.getActivity(), "添加至《我的收藏》!", Toast.LENGTH_SHORT).show();
		}
		// The flag is flipped after either branch, so it reflects the state the store was just
		// moved to.
		fragment.isFavorite = fragment.isFavorite ? false : true;
		fragment.favoriteButton.setClickable(true);
	}

}
