/*
 * Click handler on MainView that opens TiYanQQ. It puts the value "tzty" under the "id" key in a
 * bundle and attaches the bundle as extras.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class TrialLaunchListener implements View.OnClickListener{
	final MainView mainView;

	 TrialLaunchListener(MainView activity)
		    {
		      super();
		      mainView = activity;
		    }


	@Override
	public void onClick(View v) {
		  Intent intent = new Intent();
	        intent.setClass(mainView, TiYanQQ.class);
	        Bundle bundle = new Bundle();
	        bundle.putString("id", "tzty");
	        
	        intent.putExtras(bundle);
	        mainView.startActivity(intent);
		
	}

}
