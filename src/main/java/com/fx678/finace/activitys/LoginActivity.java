/*
 * Collects a phone number and password, prefilled from the private "login_info" preferences, and
 * starts a LoginTask with them. attemptLogin rejects empty fields and any username that is not
 * exactly 11 digits, then starts the task only when a network is available. Every rejection goes
 * through showDialog, which onClick also uses for the forgotten-password notice. The username and
 * password fields keep the last values read from the inputs.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.util.ApiClient;
import com.fx678.finace.util.NetworkUtil;
import com.fx678.finace.util.WebPageLauncher;

public class LoginActivity extends Activity {

	EditText usernameInput;
	EditText passwordInput;
	SharedPreferences prefs;
	CheckBox rememberCheck;

	ApiClient loginHelper = new ApiClient();
	Handler handler = new LoginResultHandler(this);

	String username;
	String password;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_view);
		usernameInput = (EditText) findViewById(R.id.et_username);
		passwordInput = (EditText) findViewById(R.id.et_password);
		rememberCheck = (CheckBox) findViewById(R.id.checkbox);
		// Keys login_name and login_pwd; when nothing is stored, the inputs get an empty string.
		prefs = getSharedPreferences("login_info", Context.MODE_PRIVATE);
		usernameInput.setText(prefs.getString("login_name", ""));
		passwordInput.setText(prefs.getString("login_pwd", ""));
		// Starts checked on every launch, whatever was chosen before.
		rememberCheck.setChecked(true);
		TextView forgetPwdText = (TextView) findViewById(R.id.tv_forgetpwd);
		forgetPwdText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
	}

	private void attemptLogin() {
		username = usernameInput.getText().toString();
		password = passwordInput.getText().toString();
		// Tested first so empty input gets its own message instead of the phone-number one.
		if ("".equals(username) || "".equals(password)) {
			showDialog("登录", "用户名或密码不能为空");
			return;
		}

		// Example: "13912345678" passes both tests; "1391234567a" has 11 characters but fails the
		// all-digits match; "139" fails here. Both failures show the same message.
		if (username.length() == 11) {
			if (username.matches("[0-9]+")) {
				// Both values go to the task as one String array; with no network, only the
				// no-network notice appears.
				if (NetworkUtil.isNetworkAvailable(this))
					new LoginTask(this).execute(new String[] { username, password });
				else
					NetworkUtil.showNoNetworkNotice(this);
			} else {
				showDialog("登录", "请输入正确的手机号码");
			}
		} else {
			showDialog("登录", "请输入正确的手机号码");
		}

	}

	/**
	 * Cancelable, with a single confirm button whose listener is built on this activity.
	 */
	final void showDialog(String title, String msg) {
		new AlertDialog.Builder(this).setTitle(title).setCancelable(true)
				.setMessage(msg).setPositiveButton("确认", new LoginDialogClickListener(this)).create().show();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_forgetpwd: // 找回密码
			showDialog("找回密码", "请通过以下方式与我们取得联系，以便找回您的登陆账号和密码。\n电话：13800000000 \n Q Q：10000000 ");
			break;

		case R.id.btn_login: // 登录
			attemptLogin();
			break;
		case R.id.btn_register: // 免费注册
			new WebPageLauncher().openWebPage(this, "http://info.example/ydgjs/UserRegister.aspx", "免费注册");
			break;
		default:
			break;
		}
	}

}
