/*
 * Turns the status messages sent by LoginTask into UI: 927 saves the credentials and opens
 * MainActivity, while 928 to 930 each show a failure dialog.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.byhqhdw.finance.R;

class LoginResultHandler extends Handler {
	final LoginActivity activity;
	LoginResultHandler(LoginActivity activity){this.activity=activity;}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 927:
			// The user name is always stored; the password is stored only when the remember box is
			// checked, and otherwise an empty string overwrites any saved one.
			activity.prefs=activity.getSharedPreferences("login_info", 0);
			SharedPreferences.Editor editor=activity.prefs.edit();
			editor.putString("login_name",activity.username);
			if(activity.rememberCheck.isChecked())editor.putString("login_pwd",activity.password);
			else editor.putString("login_pwd","");
			// commit writes synchronously, so the saved values are on disk before MainActivity is
			// launched.
			editor.commit();
			activity.findViewById(R.id.btn_login).setEnabled(false);
			activity.startActivity(new Intent(activity, MainActivity.class));
			activity.finish();break;
		case 928:activity.showDialog("登录失败", "信息不完整！");break;
		case 929:activity.showDialog("登录失败", "用户名不存在！");break;
		case 930:activity.showDialog("登录失败", "账号或密码错误！");break;
		default:break;}}}
