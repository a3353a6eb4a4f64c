/*
 * Opens the currency converter activity, waits until its rate list gets an adapter, and checks the
 * rows and the exchange dialog that a row tap shows. populateItems has to run before row reads
 * children, and again after each dialog closes, because Robolectric lays out no list children on
 * its own. Each test builds a fresh activity.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The currency converter as the home tab opens it, against the stand-in RMBprice.html (BOM first). */
@RunWith(RobolectricTestRunner.class)
public class CurrencyConverterViewTest {
	CurrencyConverterView conv;
	ListView list;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	void open() throws Exception {
		conv = Robolectric.buildActivity(CurrencyConverterView.class).setup().get();
		list = (ListView) conv.findViewById(R.id.currency_list);
		TestHost.waitFor(() -> list.getAdapter() != null);
		shadowOf(list).populateItems();
	}

	/**
	 * Joins a row's name, rate, foreign amount and RMB amount with "|", so a row without amounts
	 * ends in "||".
	 */
	String row(int i) {
		View v = list.getChildAt(i);
		return StaticScreensTest.text(v, R.id.currency_name) + "|" + StaticScreensTest.text(v, R.id.currency_rate) + "|"
				+ StaticScreensTest.text(v, R.id.currency_foreign) + "|" + StaticScreensTest.text(v, R.id.currency_rmb);
	}

	/** Taps row i: the ExchangeDialog. */
	Dialog tap(int i) {
		shadowOf(list).performItemClick(i);
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d;
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void ratesDialogConvertSwapApplyAllAndClose() throws Exception {
		open();
		assertEquals(5, list.getChildCount());
		assertEquals("美元 USD|689.45||", row(0));
		Dialog d = tap(0);
		assertEquals("美元 100 人民币 689.45", text(d, R.id.exchange1) + " " + text(d, R.id.exchange1_num) + " "
				+ text(d, R.id.exchange2) + " " + text(d, R.id.exchange2_num));
		((EditText) d.findViewById(R.id.exchange1_num)).setText("20");
		// 20 USD at 689.45 RMB per 100: 20 × 689.45 / 100 = 137.89.
		assertEquals("137.89", text(d, R.id.exchange2_num));
		d.findViewById(R.id.change).performClick();
		assertEquals("人民币 137.89 美元 20", text(d, R.id.exchange1) + " " + text(d, R.id.exchange1_num) + " "
				+ text(d, R.id.exchange2) + " " + text(d, R.id.exchange2_num));
		((EditText) d.findViewById(R.id.exchange1_num)).setText("689.45");
		// After the swap the first field is RMB: 689.45 / 689.45 × 100 = 100.00.
		assertEquals("100.00", text(d, R.id.exchange2_num));
		// Apply-all spreads the first field's amount to every row. Here that amount is RMB, so
		// each row gets 689.45 RMB plus its own foreign amount, e.g. EUR 689.45 / 776.3 × 100 =
		// 88.81.
		d.findViewById(R.id.changeall).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		shadowOf(list).populateItems();
		assertEquals("美元 USD|689.45|100.00|689.45", row(0));
		assertEquals("欧元 EUR|776.3|88.81|689.45", row(1));
		conv.findViewById(R.id.backbtn).performClick();
		assertTrue(conv.isFinishing());
	}

	@Test
	public void ratesRoundedAndForeignAmountToAll() throws Exception {
		open();
		// rmb 6.3512 per 100 yen: the rate keeps two decimals
		assertEquals("日元 JPY|6.35||", row(2));
		Dialog d = tap(2);
		((EditText) d.findViewById(R.id.exchange1_num)).setText("");
		// An empty input, and a lone dot, both convert to "0" instead of failing.
		assertEquals("0", text(d, R.id.exchange2_num));
		((EditText) d.findViewById(R.id.exchange1_num)).setText(".");
		assertEquals("0", text(d, R.id.exchange2_num));
		((EditText) d.findViewById(R.id.exchange1_num)).setText("1000");
		// 1000 yen × 6.35 / 100 = 63.50: the converter uses the rounded rate, since 6.3512 would
		// give 63.51.
		assertEquals("63.50", text(d, R.id.exchange2_num));
		// Here the first field holds yen, so every row gets 1000 units of its own currency, e.g.
		// HKD 1000 × 87.86 / 100 = 878.60.
		d.findViewById(R.id.changeall).performClick();
		ShadowLooper.idleMainLooper();
		shadowOf(list).populateItems();
		assertEquals("日元 JPY|6.35|1000|63.50", row(2));
		assertEquals("港币 HKD|87.86|1000|878.60", row(3));
	}

	@Test
	public void cancelChangesNothing() throws Exception {
		// the rates also load where the decimal separator is a comma
		Locale before = Locale.getDefault();
		// The locale is restored right after open, so only the loading of the rates runs with the
		// comma separator.
		Locale.setDefault(Locale.GERMANY);
		try {
			open();
		} finally {
			Locale.setDefault(before);
		}
		Dialog d = tap(4);
		((EditText) d.findViewById(R.id.exchange1_num)).setText("5");
		// Cancel closes the dialog without writing the typed 5 into the GBP row, whose amounts
		// stay empty.
		d.findViewById(R.id.cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(d.isShowing());
		shadowOf(list).populateItems();
		assertEquals("英镑 GBP|875.2||", row(4));
	}
}
