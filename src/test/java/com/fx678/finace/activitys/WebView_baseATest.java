/*
 * Opens WebView_baseA with "web_url" and "web_title" extras, then drives Robolectric's
 * ShadowWebView. The shadow records the last loaded URL, the clients and the download listener,
 * and it holds history only as the test pushes entries. Tests cover the title, link handling, back
 * navigation and closing, then JavaScript alert and confirm dialogs and the hand-off of downloads.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import com.byhqhdw.finance.R;

/** The in-app browser as KaiHu opens it (Robolectric's WebView records what it is asked). */
@RunWith(RobolectricTestRunner.class)
public class WebView_baseATest {
	static final String PAGE = "http://info.example/ydgjs/EnobleMetalRegister.aspx";
	WebView_baseA web;
	WebView view;

	ShadowWebView open() {
		// The URL is loaded into R.id.webview, and the title is shown in R.id.title.
		web = Robolectric.buildActivity(WebView_baseA.class, new Intent()
				.putExtra("web_url", PAGE).putExtra("web_title", "开户申请")).setup().get();
		view = (WebView) web.findViewById(R.id.webview);
		return shadowOf(view);
	}

	@Test
	public void showsPageFollowsLinksGoesBackAndCloses() {
		ShadowWebView shadow = open();
		// the host's WebView keeps no history of its own: each page it was asked for is entered
		shadow.pushEntryToHistory(PAGE);
		assertEquals("开户申请", StaticScreensTest.text(web.getWindow().getDecorView(), R.id.title));
		assertEquals(PAGE, shadow.getLastLoadedUrl());
		// with the app's client set, a tapped link is not handed out of the WebView
		assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(view, "http://info.example/ad/home.html"));
		shadow.pushEntryToHistory("http://info.example/ad/home.html");
		// With two entries in history, back returns to PAGE and reports the key as handled, so the
		// activity stays open until Btn_fanhui finishes it.
		assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(PAGE, view.getUrl());
		assertFalse(web.isFinishing());
		web.findViewById(R.id.Btn_fanhui).performClick();
		assertTrue(web.isFinishing());
	}

	@Test
	public void jsDialogsAndDownloads() {
		ShadowWebView shadow = open();
		Boolean[] answers = new Boolean[5];
		JsResult[] results = new JsResult[5];
		for (int i = 0; i < 5; i++) {
			final int n = i;
			// Each callback stores the result it is given in its own answers slot. A null slot
			// means no value was stored.
			results[i] = new JsResult(r -> answers[n] = r.getResult());
			// i of 0 and 3 are alerts, while 1, 2 and 4 are confirms.
			if (i % 3 == 0)
				shadow.getWebChromeClient().onJsAlert(view, PAGE, "已提交", results[i]);
			else
				shadow.getWebChromeClient().onJsConfirm(view, PAGE, "确定提交？", results[i]);
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("提示：", shadowOf(d).getTitle().toString());
			assertEquals(i % 3 == 0 ? "已提交" : "确定提交？", shadowOf(d).getMessage().toString());
			// i 0 and 1 press OK, i 2 presses Cancel, and i 3 and 4 cancel the dialog.
			if (i < 3)
				d.getButton(i == 2 ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
			else
				d.cancel(); // the back key or an outside tap
			ShadowLooper.idleMainLooper();
		}
		// OK confirms (the page's alert returns, confirm() gives true); Cancel cancels, and so does
		// dismissing a confirm, while a dismissed alert returns
		assertArrayEquals(new Boolean[] { true, true, null, true, null }, answers);
		assertTrue(shadowOf(results[2]).wasCancelled());
		assertTrue(shadowOf(results[4]).wasCancelled());
		assertFalse(shadowOf(results[1]).wasCancelled());
		// A download start is handed out as an ACTION_VIEW Intent whose data is the download URL.
		shadow.getDownloadListener().onDownloadStart("http://info.example/download/app.apk", "ua", "", "application/vnd.android.package-archive", 10);
		Intent download = shadowOf(web).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://info.example/download/app.apk", download.getDataString());
	}
}
