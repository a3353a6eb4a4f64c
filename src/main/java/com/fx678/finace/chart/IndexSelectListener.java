/*
 * Opens a dialog listing the indicator names from the typeitem array. The choice is passed to an
 * IndexItemListener that holds this listener.
 */
package com.fx678.finace.chart;

import android.app.AlertDialog;
import android.view.View;

import com.byhqhdw.finance.R;

class IndexSelectListener implements View.OnClickListener {
	final KlineFragment fragment;
	IndexSelectListener(KlineFragment fragment){
	this.fragment=fragment;	
	}
	public void onClick(View v) {
		// Loaded on each click, so the list always reflects the current resources.
		String[] items = fragment.getResources().getStringArray(R.array.typeitem);
		AlertDialog.Builder typeBuilder = new AlertDialog.Builder(
				fragment.getActivity()).setTitle("选择指标").setItems(items,new  IndexItemListener(this));
		typeBuilder.show();
	}

	
}
