/*
 * Launches MainView and taps its four image buttons in order, checking which activity each one
 * starts, then the call button's dial intent and the back button. getNextStartedActivity takes
 * each intent off the queue, so it is read straight after its click. The news button hands its
 * feed over in static fields on News_Activity instead of extras, so those fields are read once the
 * loop is done.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.byhqhdw.finance.R;

/** The menu screen as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	@Test
	public void buttonsOpenTheirScreens() {
		MainView menu = Robolectric.buildActivity(MainView.class).setup().get();
		int[] images = { R.id.tzty, R.id.ggzx, R.id.hdzq, R.id.ssje };
		Class<?>[] opens = { TiYanQQ.class, News_Activity.class, HuoDongZQ.class, MarketBackMoney.class };
		Intent[] started = new Intent[4];
		for (int i = 0; i < 4; i++) {
			menu.findViewById(images[i]).performClick();
			started[i] = shadowOf(menu).getNextStartedActivity();
			assertEquals(opens[i].getName(), started[i].getComponent().getClassName());
		}
		assertEquals("tzty", started[0].getStringExtra("id"));
		assertEquals("http://tool.quotes.example/mob/source/zhuanjia.xml", News_Activity.newsUrl);
		assertEquals("专家评论", News_Activity.newsTitle);
		menu.findViewById(R.id.btn_tel).performClick();
		Intent dial = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-555-0100", dial.getDataString());
		menu.findViewById(R.id.backbtn).performClick();
		assertTrue(menu.isFinishing());
	}
}
