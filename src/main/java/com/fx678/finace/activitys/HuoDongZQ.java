/*
 * Activity-area screen without a title bar: it shows a fixed layout and closes through its back
 * button.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;

import com.byhqhdw.finance.R;

// 活动专区
public class HuoDongZQ extends Activity {
	Button backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This has to run before setContentView, which is why it comes ahead of super.onCreate and
		// the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.huodongzq);
		backButton = (Button) findViewById(R.id.backbtn);
		backButton.setOnClickListener(new FinishClickListener(this));
	}
}
