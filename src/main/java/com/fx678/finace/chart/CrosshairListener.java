/*
 * Toggles the kline view between its crosshair mode and its horizontal-drag mode when the
 * crosshair button is tapped. The button state and a short toast are updated from the current
 * mode, and then the mode is flipped.
 */
package com.fx678.finace.chart;

import android.view.View;
import android.widget.Toast;

class CrosshairListener implements View.OnClickListener {
	final KlineFragment fragment;

	CrosshairListener(KlineFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View v) {
		// A true value means crosshair mode is on now, so this tap switches to horizontal drag and
		// clears the button's selected state.
		if (fragment.klineView.getChoiceline()) {
			fragment.crosshairButton.setSelected(false);
			fragment.crosshairButton.setFocusable(false);
			Toast.makeText(fragment.getActivity(), "横向拖动-已开启", Toast.LENGTH_SHORT)
					.show();

		} else {
			fragment.crosshairButton.setSelected(true);
			fragment.crosshairButton.setFocusable(true);
			Toast.makeText(fragment.getActivity(), "十字光标-已开启", Toast.LENGTH_SHORT)
					.show();
		}
		// The flip comes last, after the button and toast have been chosen from the old mode.
		// Moving it earlier would invert the feedback shown.
		fragment.klineView.setChoiceline(!fragment.klineView.getChoiceline());

	}
}
