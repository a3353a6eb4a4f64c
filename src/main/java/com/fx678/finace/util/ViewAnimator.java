/*
 * Slides a view over 200 ms with a TranslateAnimation that keeps its end position, and returns toX
 * unchanged; the view's layout position itself does not move.
 */
package com.fx678.finace.util;

import android.view.View;
import android.view.animation.TranslateAnimation;

public class ViewAnimator {

	/**
	 * 平移一个 View，返回目标 X
	 */
	public static int slideView(View view, int fromX, int toX, int fromY,
			int toY) {
		TranslateAnimation moveAnima = new TranslateAnimation(fromX, toX,
				fromY, toY);
		moveAnima.setDuration(200);
		moveAnima.setFillAfter(true); //使得控件可以停留到动画结束的位置,否则会回到动画开始的位置
		view.startAnimation(moveAnima);
		
		return toX;
	}
}
