/*
 * Horizontal scroll view that mirrors its scroll offsets onto one other view: setScrollView links
 * that view, and each onScrollChanged passes the new x and y to its scrollTo.
 */
package com.fx678.finace.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动视图：自身滚动时，把另一个视图滚到同一位置（PriceListFragment 的表头与表体）。
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
	private View scrollView;

	public SyncHorizontalScrollView(Context context) {
		super(context);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setScrollView(View view) {
		scrollView = view;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollView != null) {
			// Two of these linked to each other settle, because scrollTo with unchanged offsets
			// fires no further onScrollChanged.
			scrollView.scrollTo(l, t);
		}
	}
}
