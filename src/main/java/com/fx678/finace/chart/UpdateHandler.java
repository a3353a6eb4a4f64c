/*
 * Updates NewsFragment2's views from the messages NewsLoadTask posts. 902 hides the progress view
 * and renders the article, 900 hides it and shows a load-failure toast, and any other code is
 * ignored.
 */
package com.fx678.finace.chart;

import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Toast;

import com.byhqhdw.finance.R;

/**
 * 接受 Message 进行视图更新
 * @see android.os.Handler
 */
class UpdateHandler extends Handler {
	final NewsFragment2 fragment;

	UpdateHandler(NewsFragment2 fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 902:
			// 渲染数据
			// progressbar隐藏
			fragment.progressView.setVisibility(View.GONE);

			fragment.timeView.setText(fragment.newsTime); // 新闻时间
			fragment.authorView.setText(fragment.author); // 作者
			// The content is parsed as HTML before display, so markup in newsContent is rendered
			// rather than shown as text.
			fragment.contentView.setText(Html.fromHtml(fragment.newsContent)); // 设置新闻内容
			// 使内容可上下滚动的关键语句
			fragment.contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
			// The favorite button appears only after the article is rendered. When isFavorite is
			// already true, the label and icon switch to the saved state.
			fragment.favoriteButton.setVisibility(View.VISIBLE);
			// 加载时查到已收藏
			if (fragment.isFavorite) {
				fragment.favoriteLabel.setText("已收藏");
				fragment.favoriteIcon.setBackgroundDrawable(fragment.favoriteIcon.getResources().getDrawable(R.drawable.ic_action_important_keeped));
			}
			break;
		case 900:
			fragment.progressView.setVisibility(View.GONE);
			Toast.makeText(fragment.progressView.getContext(), "数据加载失败，检查网络连接", Toast.LENGTH_SHORT).show();
			break;
			default:
				break;
		}
	}

}
