/*
 * Shows the samplefactivity layout in a FragmentActivity and adds no behavior of its own.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.byhqhdw.finance.R;

public class SampleFActivity extends FragmentActivity 
{
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.samplefactivity);
    }
}
