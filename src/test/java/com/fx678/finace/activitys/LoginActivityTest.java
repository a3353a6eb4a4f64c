/*
 * Checks the login screen. Each tryLogin builds a fresh LoginActivity, fills in the name and
 * password, taps login, and waits until a new alert dialog appears or the activity finishes. It
 * returns the new dialog's message, or null when none appeared, which is the success path. Once
 * set, the offline flag makes every later tryLogin in that test report no active network.
 */
package com.fx678.finace.activitys;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.byhqhdw.finance.R;
import com.fx678.finace.TestHost;

/** The login screen as the splash opens it, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	private LoginActivity login;
	private boolean offline;

	@BeforeClass
	public static void servers() throws Exception {
		TestHost.startServers();
	}

	private String tryLogin(String name, String pwd) throws Exception {
		// Dialogs from earlier attempts stay in the shadow, so the latest one is kept to tell a
		// new dialog apart by identity.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		if (offline)
			shadowOf((ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		((EditText) login.findViewById(R.id.et_username)).setText(name);
		((EditText) login.findViewById(R.id.et_password)).setText(pwd);
		login.findViewById(R.id.btn_login).performClick();
		TestHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before || login.isFinishing());
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d == before ? null : shadowOf(d).getMessage().toString();
	}

	@Test
	public void signsInAndOpensMain() throws Exception {
		assertNull(tryLogin("13800000001", "gold2024"));
		Intent next = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		// A successful login stores both the name and the password in the login_info preferences,
		// under login_name and login_pwd.
		assertEquals("13800000001", login.getSharedPreferences("login_info", 0).getString("login_name", null));
		assertEquals("gold2024", login.getSharedPreferences("login_info", 0).getString("login_pwd", null));
		// the next start fills the fields from login_info
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals("13800000001", ((EditText) again.findViewById(R.id.et_username)).getText().toString());
	}

	@Test
	public void checksInOrder() throws Exception {
		// The checks run in this order: empty fields first, even with a malformed number; then the
		// phone number format, where a 10-digit or lettered number fails; and only then the
		// network.
		assertEquals("用户名或密码不能为空", tryLogin("1380000000", ""));
		assertEquals("请输入正确的手机号码", tryLogin("1380000000", "gold2024"));
		assertEquals("请输入正确的手机号码", tryLogin("1380000000a", "gold2024"));
		offline = true;
		assertEquals("网络连接不可用，请检查网络设置", tryLogin("13800000001", "gold2024"));
		// The offline attempt starts no activity.
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void serverAnswers() throws Exception {
		assertEquals("账号或密码错误！", tryLogin("13800000001", "silver88"));
		// the former test password is checked by the server like any other
		assertEquals("账号或密码错误！", tryLogin("13800000001", "TEST_PASSWORD_PLACEHOLDER"));
		assertEquals("用户名不存在！", tryLogin("13700000000", "gold2024"));
		// "-1" (a parameter missing): the screen never sends an empty field, the task can
		new LoginTask(login).execute(new String[] { "13800000001", "" });
		// The task reports through an alert dialog just as the screen does, and this answer leaves
		// the activity open.
		TestHost.waitFor(() -> "信息不完整！".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertFalse(login.isFinishing());
	}

	@Test
	public void forgotPasswordAndRegister() throws Exception {
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_forgetpwd).performClick();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("找回密码", shadowOf(d).getTitle().toString());
		// The forgot-password dialog carries a contact number in its message. Registering instead
		// opens WebView_baseA, with the page address and title passed as the web_url and web_title
		// extras.
		assertTrue(shadowOf(d).getMessage().toString().contains("电话：13800000000"));
		login.findViewById(R.id.btn_register).performClick();
		Intent web = shadowOf(login).getNextStartedActivity();
		assertEquals(WebView_baseA.class.getName(), web.getComponent().getClassName());
		assertEquals("http://info.example/ydgjs/UserRegister.aspx", web.getStringExtra("web_url"));
		assertEquals("免费注册", web.getStringExtra("web_title"));
	}
}
