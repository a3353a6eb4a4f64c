/*
 * Background login: doInBackground fills the percent-encoded user name and password into the login
 * URL, logs it with the password masked and fetches the reply through the activity's loginHelper.
 * onPostExecute then runs on the UI thread and turns that status into a message for
 * activity.handler.
 */
package com.fx678.finace.activitys;

import android.net.Uri;
import android.os.AsyncTask;

import com.fx678.finace.util.Logger;

class LoginTask extends AsyncTask {
	final LoginActivity activity;
	LoginTask(LoginActivity activity){this.activity=activity;}
	String loginUrl = "http://htinfo.finance-portal.example/ydgjs/UserLogin.ashx?"
			+ "UserName=user_name&UserPwd=user_pwd";
	
	protected String login(String... params) {
		String loginStatus;
		// Uri.encode escapes characters such as & and =, so a name like a&b becomes a%26b and
		// cannot add query parameters.
		loginUrl = loginUrl.replace("user_name", Uri.encode(params[0]));
		loginUrl = loginUrl.replace("user_pwd", Uri.encode(params[1]));
		// 日志中不记录密码
		Logger.getWatermark().log(this.loginUrl.substring(0, this.loginUrl.indexOf("UserPwd=")) + "UserPwd=***");
		loginStatus = this.activity.loginHelper.fetchText(loginUrl);
		return loginStatus;}

	/**
	 * Mapping: "0" sends 927, "-1" sends 928, "-2" sends 929 and "-3" sends 930; any other reply
	 * sends no message at all.
	 */
	protected void onLoginResult(String loginStatus) {
		/** 0 success
		 * -1 infoless
		 * -2 username not exist
		 * -3 wrong passwd
		 */
		if (loginStatus.equalsIgnoreCase("0")) {
			activity.handler.sendEmptyMessage(927);
		} else if (loginStatus.equalsIgnoreCase("-1")) {
			activity.handler.sendEmptyMessage(928);//信息不完整
		} else if (loginStatus.equalsIgnoreCase("-2")) {
			activity.handler.sendEmptyMessage(929);//用户名不存在
		} else if (loginStatus.equalsIgnoreCase("-3")) {
			activity.handler.sendEmptyMessage(930);//账号密码错误
		}
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		// params comes from the execute() call: params[0] is the user name, params[1] the password.
		return login((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onLoginResult((String) result);
	}
}
