/*
 * Shows one of two static home layouts, chosen by the "position" argument.
 */
package com.fx678.finace.chart;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.byhqhdw.finance.R;

public class HomeFragment extends Fragment {
	/**
	 * Index 0 or 1 of this array is picked by the "position" argument.
	 */
	private int[] layoutIds=new int[]{R.layout.home_fragment,R.layout.home_fragment2};
	public HomeFragment(){}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView=null;
		// Needs arguments containing "position". Any value other than 0 or 1 leaves rootView null,
		// so the fragment has no view.
		int pos=getArguments().getInt("position");
		switch (pos) {
		case 0:
		case 1:
				rootView=inflater.inflate(layoutIds[pos], container, false);
				break;
		default:
			break;
		}
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}
}
