/*
 * Shows the page named by the web_url extra in a WebView titled with web_title, with JavaScript,
 * zoom controls and overview-fit layout turned on, plus its own view and chrome clients and a
 * download listener. The back key steps through the WebView's history before leaving the activity,
 * and the on-screen back button has a listener of its own.
 */
package com.fx678.finace.activitys;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.byhqhdw.finance.R;

//网页浏览
public class WebView_baseA extends Activity {  
		private WebView webView;
	    String webUrl;
	    final Context context = this;
	    
		private Button backButton;
		private TextView titleView;

	    @Override
	    protected void onCreate(Bundle savedInstanceState) {  
	        requestWindowFeature(Window.FEATURE_NO_TITLE);  
	        super.onCreate(savedInstanceState);  
	        setContentView(R.layout.webview_08);
	                 
	        // The launching intent must carry extras; getExtras() returns null when none were put,
	        // and these calls would then throw.
	        webUrl = getIntent().getExtras().getString("web_url");
	        String webTitle = getIntent().getExtras().getString("web_title");
	        titleView = (TextView) findViewById(R.id.title);
	        titleView.setText(webTitle);
	        webView = (WebView) findViewById(R.id.webview);
	        webView.getSettings().setJavaScriptEnabled(true);
	        webView.setWebViewClient(new WebPageViewClient(this));
	        webView.setWebChromeClient(new WebViewChromeClient(this));
	        //从getSettings获取到当前WebView的WebSettings对象，然后通过该实例设置相关属性：
	        WebSettings settings = webView.getSettings();
	        
	        settings.setSupportZoom(true);		        //设置是否支持缩放
	        settings.setBuiltInZoomControls(true);		//设置内置的缩放控件
	        settings.setUseWideViewPort(true);			//将图片调整到适合WebView的大小  
	        settings.setLoadWithOverviewMode(true);		//设置显示为默认视图
	      
	        //处理下载  
	        webView.setDownloadListener( new DownloadStartListener(this));
	        
	        backButton = (Button) findViewById(R.id.Btn_fanhui);
	        backButton.setOnClickListener(new WebViewFinishClickListener(this));  
	        
	        try{
	        	// Any exception from loadUrl is printed and swallowed, so onCreate still
	        	// completes.
	        	webView.loadUrl(webUrl);
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
	    }  
	    
	    //获取后退键的动作  
	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	        // Back is consumed only while the WebView has history; on the first page it falls
	        // through to the Activity's default back handling.
	        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  
	            webView.goBack();   //返回上一页面  
	            return true;  
	        }  
	        return super.onKeyDown(keyCode, event);  
	    }  
	    
	    @Override
		protected void onStart() {
			super.onStart();//活动对用户可见时调用
			com.google.a.a.a.n.a().a(this);
		}

		@Override
		protected void onStop() {
			super.onStop();
			com.google.a.a.a.n.a().b(this);
		}
		
}
