/*
 * Caches one news group row's title and two icons for reuse by NewsExpandableAdapter.
 */
package com.fx678.finace.activitys;

import android.widget.ImageView;
import android.widget.TextView;

class NewsGroupHolder{
	ImageView expandIcon;
	ImageView titleIcon;
	TextView title;
	final Tab_News_Activity activity;
	NewsGroupHolder(Tab_News_Activity tab){
		activity = tab;
	}
}
