/*
 * Shows the account-opening screen. onCreate sets a fixed version label, and onClick switches on
 * the tapped view's id to go back, show the hidden build-info toast, open the phone dialer, or
 * open the application form in WebView_baseA.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.byhqhdw.finance.R;
import com.fx678.finace.common.AppMetaInfo;

public class KaiHu extends Activity {

	/**
	 * Taps counted on the hidden area; kept only in this instance and not saved, so recreating the
	 * activity starts it again from 0.
	 */
	private int clickCount;
	private TextView versionView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Window features must be requested before any content is added, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kaihu);
		versionView =(TextView) findViewById(R.id.kaihu_version);
		// Fixed text, separate from the version name read from AppMetaInfo for the toast.
		versionView.setText("当前版本  V1.0.2");
		
	}
	
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.backbtn:
			finish();
			break;

		case R.id.secret:
		// ten taps on the hidden area show the build info
		clickCount++;
		// Reset to 1 rather than 0, so the first toast needs ten taps and each later one nine more
		// (counts 2 to 10).
		if(clickCount==10){
			clickCount=1;
			AppMetaInfo meta = new AppMetaInfo();
			String channel = AppMetaInfo.getMetaData(getApplicationContext(), "UMENG_APPKEY"); // 友盟
			int versonCode = meta.getVersionCode(); // app versionCode
			String packname = meta.getPackageName(); // packname
			String versionName = meta.getVersionName(); // versionName
			String out = "包名：" + packname;
			out += "\n" + "行情服务器：http://market.example/list.php?excode=PA_EX&time=PA_TIME&token=YOUR_MARKET_TOKEN&key=PA_KEY";
			out += "\n" + "推送服务器 ：push.example";
			out += "\n" + "行情Token：YOUR_MARKET_TOKEN";
			out += "\n" + "友盟：" + channel;
			out += "\n" + "版本名称：" + versionName;
			out += "\n" + "版本代码：" + versonCode;
			out += "\n" + "升级地址：" + "http://mobile.example/Upgrade.aspx?ver=BYHQHDW_ANDROID_5BRANCH_V1.0.2";
			Toast.makeText(getApplicationContext(), out, Toast.LENGTH_LONG).show();	
		}
		break;
		case R.id.tel:
			// ACTION_DIAL only opens the dialer with the number filled in; the user still places
			// the call.
			intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:400-555-0100"));
			startActivity(intent);
			break;

		case R.id.kaihu: // 开户申请
			// The web_url and web_title keys are the same pair MarketBackMoney sends to this
			// screen.
			intent = new Intent(this, WebView_baseA.class);
			intent.putExtra("web_url", "http://info.example/ydgjs/EnobleMetalRegister.aspx");
			intent.putExtra("web_title", "开户申请");
			startActivity(intent);
			break;

		default:
			break;
		} // end switch

	}
}
