/*
 * Market price screen that keeps a fixed list of twenty markets and shows one at a time as a
 * PriceListFragment, chosen from the radio strip, the side drawer or the saved position.
 * selectMarket swaps the fragment, sets the title and refreshes the advert button from stored
 * preferences. While the screen is resumed, a PlainConnectionManager pushes strings to
 * onDataReceived, which parses them as news and passes qualifying items to handler. onCreate has
 * to build the views and the market list before the first selectMarket, because that call uses all
 * of them.
 */
package com.fx678.finace.activitys;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.ItemSelectListener;
import com.fx678.finace.chart.PriceListFragment;
import com.fx678.finace.listener.LoadDataListener;
import com.fx678.finace.listener.UdpListener;
import com.fx678.finace.net.PlainConnectionManager;
import com.fx678.finace.util.AppStats;
import com.fx678.finace.util.WebPageLauncher;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class Tab_PriceListA extends FragmentActivity implements LoadDataListener, UdpListener, ItemSelectListener {

	/**
	 * adPrefs holds the per-market advert entries read in showMarketFragment; settingsPrefs holds
	 * the counter kept by recordLaunch.
	 */
	private SharedPreferences adPrefs,settingsPrefs;
	private TextView titleView;
	private RadioGroup marketRadioGroup;
	private Button adButton;
	HorizontalScrollView marketScrollView;
	private float screenWidth;
	/**
	 * Passed to every new PlainConnectionManager in onResume; onCreate sets it to this activity,
	 * so pushed data arrives in onDataReceived.
	 */
	private UdpListener udpListener;
	/**
	 * A new instance is created and resumed in every onResume and stopped in onPause.
	 */
	private PlainConnectionManager quotePoller;
	/**
	 * Maps with _key, the code passed to the fragment, and _name, the title; a map's index is the
	 * market position used throughout the class.
	 */
	private List marketList;
	DrawerLayout drawerLayout;
	/**
	 * The last news item parsed by onDataReceived, set to null when a push fails to parse;
	 * fetchNewsContent takes its id from here.
	 */
	private com.fx678.finace.model.NewsItem newsItem = null;
	String newsContent = "";
	WebPageLauncher webPageLauncher;
	private ProgressBar progressBar;
	/**
	 * The advert link and title for the market on screen, set in showMarketFragment; adTitle is
	 * reset to empty on every switch.
	 */
	String adUrl;String adTitle;
	
	private LinearLayout newsLayout;Button newsTitleButton;
	
	//当前选中的行情页面
	int currentPosition = -1;
	//btnId用
	private int[] marketButtonIds = {R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5,R.id.text6,R.id.text7,R.id.text8,R.id.text9,R.id.text10,R.id.text11,R.id.text12,R.id.text13,R.id.text14,R.id.text15,R.id.text16,R.id.text17,R.id.text18,R.id.text19,R.id.text20};
	boolean drawerOpen = false;boolean ready;
    ScrollView leftDrawer;
	
	/**
	 * Gets 924 shortly after every fragment switch and 928 with a parsed news item.
	 */
	Handler handler = new PriceListHandler(this);
	
	// 供监听器类调用的访问方法
	static int scrollXForPosition(Tab_PriceListA activity, int position) {
		// Static bridge that lets listener classes in this package reach the private
		// computeScrollX; selectMarketAt does the same for selectMarket.
		return activity.computeScrollX(position);
	}

	static void selectMarketAt(Tab_PriceListA activity, int position) {
		activity.selectMarket(position);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_pricelist);
		//保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		ready = true;
		webPageLauncher = new WebPageLauncher();
		
		progressBar = (ProgressBar) findViewById(R.id.pb);
		try {	udpListener = this;} catch (ClassCastException cce) {	throw new ClassCastException(" must implement OnUDPListener");}
		
		//新闻快讯初始化
		initNewsViews();
		//获取屏幕各项参数
		measureScreen();
		//顶部名称显示初始化
		initMarketTabs();
		//标题初始化
		initTitleViews();
		//行情列表抽屉初始化
		loadMarketList();
		initDrawer();
		
		// A fresh start shows market 0; a recreated activity restores the position saved in
		// onSaveInstanceState, and getInt gives 0 if the key is missing.
		if (savedInstanceState == null) {
			selectMarket(0);
			currentPosition = 0;
		} else {
			int position = savedInstanceState.getInt("current_position");
			selectMarket(position);
			currentPosition = position;
			// Checking the button keeps the strip in step with the restored market, and it also
			// notifies the listener registered in initMarketTabs.
			marketRadioGroup.check(marketButtonIds[currentPosition]);
		}
	}

	private void initNewsViews() {
		newsTitleButton = (Button) findViewById(R.id.btn_newstitle);
		
		newsLayout = (LinearLayout) findViewById(R.id.layout_news);
	}

	private void initMarketTabs() {
		marketScrollView = (HorizontalScrollView)findViewById(R.id.marklist_hsv);
		marketRadioGroup = (RadioGroup) findViewById(R.id.marklist_rg);
		//行情选择按钮的选择事件
		marketRadioGroup.setOnCheckedChangeListener(new PriceListCheckedListener(this));
	}
	
	/**初始化标题区*/
	private void initTitleViews(){
		titleView = (TextView) findViewById(R.id.title);
		adButton = (Button) findViewById(R.id.btn_ad);
		adPrefs = getSharedPreferences("com.fx678.finance.ad", 0);
	}
	
	/**初始化行情选择区的DrawerLayout及其控件。*/
	private void initDrawer(){
		leftDrawer = (ScrollView)findViewById(R.id.left_drawer);
		// 1.定义一个DrawerLayout
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// 2.重新设置阴影
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow,Gravity.START);
		// 3.指定DrawerLayout的监听
		drawerLayout.setDrawerListener(new PriceListDrawerListener(this));
		//显示/隐藏抽屉的事件绑定给标题左侧按钮（”选择“）的事件
		Button selectBtn = (Button) findViewById(R.id.btn_selected_pricelist);
		selectBtn.setOnClickListener(new PriceListToggleClickListener(this));
	}
	
	/**
	 * 加载市场的品种。主要使用key值，即品种的代号
	 */
	private void loadMarketList(){
		// The order of insertion fixes each position: entry i matches marketButtonIds[i] and
		// drawer row marketlist_draw_(i+1), so these three must stay aligned when a market is
		// added or moved.
		marketList = new ArrayList();
		HashMap map = new HashMap();
		
			map = new HashMap();
			map.put("_key", "TJPME");
			map.put("_name", "津贵所");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "WGJS");
			map.put("_name", "国际黄金");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "PMEC");
			map.put("_name", "广贵所");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "SGE");
			map.put("_name", "上海黄金");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "TMRE");
			map.put("_name", "天矿所");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "LME");
			map.put("_name", "伦敦金属");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "GJZS");
			map.put("_name", "全球股指");
			marketList.add(map);
			
			
			map = new HashMap();
			map.put("_key", "WH");
			map.put("_name", "外汇");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "NYMEX");
			map.put("_name", "NYMEX原油");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "COMEX");
			map.put("_name", "COMEX期金");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "IPE");
			map.put("_name", "IPE原油");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "NYBOT");
			map.put("_name", "纽约期货");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "HBOT");
			map.put("_name", "新华大宗");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "BJBCE");
			map.put("_name", "北商所");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "DYYCE");
			map.put("_name", "大圆银泰");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "HXCE");
			map.put("_name", "海西所");
			marketList.add(map);

			map = new HashMap();
			map.put("_key", "SHFE");
			map.put("_name", "上海期货");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "BOCE");
			map.put("_name", "渤商所");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "QDGJ");
			map.put("_name", "青岛国金");
			marketList.add(map);
			
			map = new HashMap();
			map.put("_key", "HFCE");
			map.put("_name", "兰溪汇丰");
			marketList.add(map);
			
	}
	
	private void recordLaunch() {
		// This runs from onResume, so the counter goes up on every resume, not only on the first
		// launch.
		settingsPrefs = getSharedPreferences("htsetting", 0);
		int count = settingsPrefs.getInt("Tab_PriceList_Activity", 0);
		
		// first time launch
		if (count == 0)  showHelpDialog();

		// A stored 0 shows the help dialog and writes 1; later resumes write 2, 3 and so on.
		count++;
		// Wrapping to 0 just below Integer.MAX_VALUE stops count++ from overflowing, and the
		// resume after that reset shows the help dialog again.
		if (count == Integer.MAX_VALUE-1) count = 0;

		SharedPreferences.Editor editor = settingsPrefs.edit();
		editor.putInt("Tab_PriceList_Activity", count);
		editor.commit();
	}

	private void showHelpDialog() {

		AlertDialog dlg = new AlertDialog.Builder(this)
				.setCancelable(true).setMessage("左上角的<选择>也可以切换行情！")
				.setPositiveButton("确认", new PriceListDialogClickListener(this)).create();
		dlg.show();
	}
	

	private void selectMarket(int which) {
		// which must be an index into marketList, from 0 to 19, or List.get throws; _key picks the
		// fragment and _name becomes the title.
		showMarketFragment((String) ((Map) marketList.get(which)).get("_key"));
		titleView.setText((CharSequence) ((Map) marketList.get(which)).get("_name"));
	}
	
	/**
	 * 计算被选中的行情按钮在HorizontalScrollView中显示的相对位置
	 */
	private int computeScrollX(int pos) {
		// Tabs are treated as 120 dp wide, and the offset puts the point width*pos - width/2 at
		// mid-screen. With 240 px tabs on a 720 px screen, pos 3 gives 720 - 120 - 360 = 240,
		// while pos 1 gives -240, which is clamped to 0.
		float width = com.fx678.finace.util.DisplayUtil.dipToPx(this, 120.0F);
		float src = ((width * pos) - (width / 2) - (screenWidth / 2));
		int dest = (src > 0) ? (int) src : 0;
		return dest;
	}

	/**
	 * 获取屏幕各项参数。 1.屏幕宽度。从当前Display中获取
	 */
	private void measureScreen() {
		Display display = getWindowManager().getDefaultDisplay();
		// Width in pixels at creation time; only computeScrollX uses it.
		screenWidth = display.getWidth();
	}
	/**
	 * 显示Fragment
	 */
	private void showMarketFragment(String type) {
		PriceListFragment fragment = new PriceListFragment();
		// pass args
		Bundle args = new Bundle();
		// The market key goes into both selected and ex.
		args.putString("selected", type);
		args.putString("ex", type);
		args.putString("controller", "list");
		fragment.setArguments(args);
		// show fragment
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setTransition(4096);
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
		handler.sendEmptyMessageDelayed(924, 400);
		//页面切换时处理广告按钮的显示
		adButton.setVisibility(View.GONE);
		adTitle="";
		// An advert shows only when adPrefs holds key<market> equal to the market key itself. For
		// WH that means keyWH = WH, and then urlWH and titleWH (with a fallback title) fill adUrl
		// and the button; otherwise the button stays hidden.
		if (type.equals(adPrefs.getString("key" + type, ""))) {
			adUrl = adPrefs.getString("url" + type, "");
			adTitle = adPrefs.getString("title" + type, "广告位");
			adButton.setText(adTitle);
			adButton.setVisibility(View.VISIBLE);
		}
		// The listener is replaced on every switch, even when the button is hidden, so it always
		// carries the market now shown.
		adButton.setOnClickListener(new AdvertClickListener(this,type));
	}

	/**
	 * shows the progressBar
	 */
	@Override
	public void onLoadStart() {
		progressBar.setVisibility(View.VISIBLE); // showing
	}

	@Override
	public void onItemSelected(String code, String name, String selected,
			String ex, String decimal, String last, String open, String high,
			String low, String lastclose, String updown, String updownrate,
			String time, String p_start, String p_middle, String p_end,
			String p_draw) {
		// Each quote field reaches PriceFA under an extra of the same name.
		Intent intent = new Intent(this, PriceFA.class);
		// passing arguments
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("selected", selected);
		intent.putExtra("ex", ex);
		intent.putExtra("decimal", decimal); // 小数点后保留多少位
		intent.putExtra("last", last);
		intent.putExtra("open", open);
		intent.putExtra("high", high);
		intent.putExtra("low", low);
		intent.putExtra("lastclose", lastclose);
		intent.putExtra("updown", updown);
		intent.putExtra("updownrate", updownrate);
		intent.putExtra("time", time);
		intent.putExtra("p_start", p_start);
		intent.putExtra("p_middle", p_middle);
		intent.putExtra("p_end", p_end);
		intent.putExtra("p_draw", p_draw);
		startActivity(intent);
	}

	// process received string
	@Override
	public void onDataReceived(String data) {
		// Strings that lack either brace after trimming, such as "ok", return before any parsing.
		if (data.trim().indexOf("{") < 0 || data.trim().indexOf("}") < 0)
			return;

		// 开始解析
		com.fx678.finace.util.NewsParser parser = new com.fx678.finace.util.NewsParser();
		// Any parse exception leaves newsItem null, so a malformed push never reaches handler.
		try {
			newsItem = parser.parseNews(data.trim());
		} catch (Exception e) {
			newsItem = null;
		}

		// Only items with a code other than 118 and more than one page are forwarded, with the
		// item as the message object.
		if (newsItem != null&&! "118".equals(newsItem.getCode()) && newsItem.getPages() > 1) {
			Message m = handler.obtainMessage();
			m.what = 928;
			m.obj = newsItem;
			handler.sendMessage(m);
		}
	}

	/**
	 * 隐藏进度条
	 */
	@Override
	public void onLoadFinish() {
		progressBar.setVisibility(View.GONE);
	}

	// Loads the news content for the current news id from the network.
	public void fetchNewsContent() {
		// newsItem must be non-null because its id forms the request; the call blocks on network
		// I/O.
		try {
			Document doc;
			try {URL xmlUrl = new URL("http://tool.finance-portal.example/mob/source/news.asp?id="+ newsItem.getId());
				URLConnection connection = xmlUrl.openConnection();
				InputStream stream = connection.getInputStream();
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// 不展开实体引用
				factory.setExpandEntityReferences(false);
				DocumentBuilder db = null;

				db = factory.newDocumentBuilder();
				try { doc = db.parse(stream); } finally { stream.close(); }
			} catch (Exception e) {

				throw e;
			}
			// Reads the text of the first NewsContent element's first child; if either is missing,
			// the NullPointerException goes to the catch below like any other failure.
			newsContent = doc.getElementsByTagName("NewsContent").item(0).getFirstChild().getNodeValue();
			newsContent = newsContent.trim();
		} catch (Throwable thrown) {
			// Every failure, checked or not, leaves unwrapped, without this method declaring it.
			throw Tab_PriceListA.<RuntimeException>sneakyThrow(thrown);
		}
	}
	
	@SuppressLint("NewApi")
	private void startNewsLoad(){
		PriceListLoadTask loadTask = new PriceListLoadTask(this);
		//SDK11以上的使用并行的版本AsyncTask.THREAD_POOL_EXECUTOR
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ){
        	// From API 11 a plain execute runs tasks one after another, so the pool lets this load
        	// run beside other AsyncTasks.
        	loadTask.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null,null,null});
        }  else {
        	loadTask.execute( new String[]{ null,null,null});
        }
	}
	
	/**
	 * 捕捉返回事件
	 */
	@Override
	public void onBackPressed() {
		// Back is handed to the parent activity this screen is embedded in; getParent() returns
		// null when the activity runs on its own.
		getParent().onBackPressed();
	}
	/** 行情列表左侧抽屉点击展开与收起 */
	public void onClick(View v) {
		// Maps drawer rows 01 to 20 onto positions 0 to 19, opens or closes the drawer, and then
		// checks the matching strip button so that the initMarketTabs listener is notified.
		int position = -1;
		switch (v.getId()) {
		case R.id.marketlist_draw_01:position = 0;break;
		case R.id.marketlist_draw_02:position = 1;break;
		case R.id.marketlist_draw_03:position = 2;break;
		case R.id.marketlist_draw_04:position = 3;break;
		case R.id.marketlist_draw_05:position = 4;break;
		case R.id.marketlist_draw_06:position = 5;break;
		case R.id.marketlist_draw_07:position = 6;break;
		case R.id.marketlist_draw_08:position = 7;break;
		case R.id.marketlist_draw_09:position = 8;break;
		case R.id.marketlist_draw_10:position = 9;break;
		case R.id.marketlist_draw_11:position = 10;break;
		case R.id.marketlist_draw_12:position = 11;break;
		case R.id.marketlist_draw_13:position = 12;break;
		case R.id.marketlist_draw_14:position = 13;break;
		case R.id.marketlist_draw_15:position = 14;break;
		case R.id.marketlist_draw_16:position = 15;break;
		case R.id.marketlist_draw_17:position = 16;break;
		case R.id.marketlist_draw_18:position = 17;break;
		case R.id.marketlist_draw_19:position = 18;break;
		case R.id.marketlist_draw_20:position = 19;break;
		default:	break;
		}
		if(drawerOpen)drawerLayout.closeDrawer(leftDrawer);
		else drawerLayout.openDrawer(leftDrawer);
		// The flag is flipped by hand, so it has to match the drawer's real state for the open or
		// close choice above to be right.
		drawerOpen = drawerOpen?false:true;
		marketRadioGroup.check(marketButtonIds[position]);
	}
	
	/** 快讯按钮的点击事件 */
	public void onClickBtn(View v) {
		switch (v.getId()) {
		case R.id.btn_newstitle://读取快讯;
			// A view set to GONE gets no clicks, so the same news item cannot start a second load.
			startNewsLoad();newsTitleButton.setVisibility(View.GONE);
			break;
		}
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		quotePoller.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		recordLaunch();
		quotePoller = new PlainConnectionManager(null,udpListener, null, null);
		AppStats.reset();
		quotePoller.resume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("current_position", currentPosition);
		super.onSaveInstanceState(outState);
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

	// 在不声明的情况下重新抛出受检异常
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as RuntimeException at the call site, so no throws clause is needed.
		// Erasure makes the cast unchecked, so the original Throwable is thrown unchanged. The
		// return type only lets callers write throw sneakyThrow(...).
		throw (T) thrown;
	}
}
