/*
 * Opens the period dialog from the chosetime array and passes the same array to TimeItemListener,
 * so the button label matches the row tapped.
 */
package com.fx678.finace.chart;

import android.app.AlertDialog;
import android.view.View;

import com.byhqhdw.finance.R;

class TimeSelectListener implements View.OnClickListener {
	
	
	final KlineFragment fragment;
	TimeSelectListener(KlineFragment fragment){
	this.fragment=fragment;	
	}

	public void onClick(View v) {
		String[] items = fragment.getResources().getStringArray(R.array.chosetime);
		AlertDialog.Builder timeItemsBuilder = new AlertDialog.Builder(
				fragment.getActivity()).setTitle("选择周期").setItems(items,new TimeItemListener(this,items));
		timeItemsBuilder.show();
	}
	
}
