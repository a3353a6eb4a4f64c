/*
 * On message 925 it replaces the logo screen with LoginActivity, clearing any instance above it in
 * the task, then finishes and fades between the two screens.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler{
	final LogoView activity;
	LogoHandler(LogoView activity){this.activity=activity;}
	
	@Override
	public void handleMessage(Message m) {
		if(m.what==925){Intent intent = new Intent(activity,LoginActivity.class); //创建Intent
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);//启动登录页
			activity.finish();
			activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);}}}
