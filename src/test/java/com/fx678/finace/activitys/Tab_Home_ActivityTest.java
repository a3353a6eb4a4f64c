/*
 * Builds Tab_Home_Activity from the Intent that the shell's first tab hosts, after
 * MainActivityTest has started the shell and set up its views. Five buttons are expected to start
 * their screens, and two others are expected to switch the shell's current tab.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.byhqhdw.finance.R;

/** The home tab started from the Intent of the shell's first tab. */
@RunWith(RobolectricTestRunner.class)
public class Tab_Home_ActivityTest {

	@Test
	public void twoPagesAndTheWaysOut() {
		MainActivity main = MainActivityTest.start();
		MainActivityTest.hostViews(main);
		Tab_Home_Activity home = Robolectric.buildActivity(Tab_Home_Activity.class,
				shadowOf(MainActivityTest.tab(main, 0)).getContentAsIntent()).setup().get();
		// buttons and opens are parallel arrays: the i-th button must start the i-th class, read
		// as the next started activity after each click.
		int[] buttons = { R.id.home_etf, R.id.home_currency, R.id.home_menu, R.id.home_kaihu, R.id.home_ranking };
		Class<?>[] opens = { ETFView.class, CurrencyConverterView.class, MainView.class, KaiHu.class, RankingActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			home.findViewById(buttons[i]).performClick();
			assertEquals(opens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// These two start no activity. They move main's TabHost to tab 1 and tab 2.
		home.findViewById(R.id.home_price).performClick();
		assertEquals(1, main.getTabHost().getCurrentTab());
		home.findViewById(R.id.home_news).performClick();
		assertEquals(2, main.getTabHost().getCurrentTab());
	}
}
