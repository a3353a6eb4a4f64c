/*
 * Checks the splash screen: the manifest's launcher intent must name LogoView, the first child of
 * its content shows the app name, and LoginActivity starts once the main looper's clock passes a
 * delay between four and five seconds.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.byhqhdw.finance.R;

@RunWith(RobolectricTestRunner.class)
public class LogoViewTest {

	@Test
	public void splashOpensLoginAfterFiveSeconds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		assertEquals(LogoView.class.getName(), launch.getComponent().getClassName());
		LogoView splash = Robolectric.buildActivity(LogoView.class, launch).setup().get();
		TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(splash.getString(R.string.app_name), shown.getText().toString());
		// idleFor advances the looper's fake clock; stepping four seconds and then one more pins
		// the delay to that window without any real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
		assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
