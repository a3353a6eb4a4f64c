/*
 * News tab. loadCategories reads the groups, titles and feed URLs from resources, and the drawer's
 * expandable list shows them. Choosing a child calls showNews, which records the feed and title,
 * puts a new NewsContentFragment in the container and posts 924. The first category opens at
 * startup, the refresh button reloads it, and a one-time hint appears on the first launch.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.NewsContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯：抽屉中按分组列出栏目（res/values/news.xml），选中的栏目显示其新闻列表
 */
public class Tab_News_Activity extends FragmentActivity implements ExpandableListView.OnChildClickListener {
	DrawerLayout drawerLayout;
	ExpandableListView groupList;
	boolean expanded;
	List<String> groups = new ArrayList<String>();
	List<List<String>> children = new ArrayList<List<String>>();
	/**
	 * Feed URLs, indexed exactly like children, so a group and child position pick both the title
	 * and its URL.
	 */
	private List<List<String>> childUrls = new ArrayList<List<String>>();
	int[] groupIcons = { R.drawable.news_group_0, R.drawable.news_group_1, R.drawable.news_group_2 };
	final Handler handler = new NewsHandler(this);

	private TextView titleView;
	private String newsUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_news);
		titleView = (TextView) findViewById(R.id.news_title);
		// Categories must load before the drawer's adapter is built and before showNews(0, 0),
		// which needs group 0 to have at least one title.
		loadCategories();
		initDrawer();
		findViewById(R.id.btn_news_refresh).setOnClickListener(new NewsRefreshClickListener(this));
		showNews(0, 0);
		recordLaunch();
	}

	/** 栏目：分组名，各组的栏目名和新闻源 */
	private void loadCategories() {
		String[] groupNames = getResources().getStringArray(R.array.news_groups);
		String[] titles = getResources().getStringArray(R.array.news_titles);
		String[] urls = getResources().getStringArray(R.array.news_urls);
		// Holds each title's group index. titles, urls and this array must be the same length, and
		// every value must be a valid group position.
		int[] titleGroups = getResources().getIntArray(R.array.news_title_groups);
		for (String name : groupNames) {
			groups.add(name);
			children.add(new ArrayList<String>());
			childUrls.add(new ArrayList<String>());
		}
		for (int i = 0; i < titles.length; i++) {
			// With groups A and B and title groups 0, 1, 0, group A gets titles 0 and 2 in that
			// order, and B gets title 1.
			children.get(titleGroups[i]).add(titles[i]);
			childUrls.get(titleGroups[i]).add(urls[i]);
		}
	}

	private void initDrawer() {
		drawerLayout = (DrawerLayout) findViewById(R.id.news_drawer_layout);
		drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		drawerLayout.setDrawerListener(new NewsDrawerListener(this));
		groupList = (ExpandableListView) findViewById(R.id.news_groups);
		groupList.setAdapter(new NewsExpandableAdapter(this, this));
		groupList.setOnChildClickListener(this);
		findViewById(R.id.btn_news_toggle).setOnClickListener(new NewsToggleClickListener(this));
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		showNews(groupPosition, childPosition);
		// Returning true marks the click as handled.
		return true;
	}

	/** 显示选中栏目的新闻列表，然后收起抽屉（924） */
	private void showNews(int group, int child) {
		newsUrl = childUrls.get(group).get(child);
		// The title is set before refreshNews, which passes the title view's text as URL_TITLE.
		titleView.setText(children.get(group).get(child));
		refreshNews();
		handler.sendEmptyMessage(924);
	}

	/** 重新加载当前栏目 */
	void refreshNews() {
		NewsContentFragment fragment = new NewsContentFragment();
		Bundle data = new Bundle();
		data.putString("URL_NEWS", newsUrl);
		data.putString("URL_TITLE", titleView.getText().toString());
		fragment.setArguments(data);
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.news_container, fragment);
		transaction.commit();
	}

	/** 首次进入时提示 */
	private void recordLaunch() {
		SharedPreferences settingsPrefs = getSharedPreferences("htsetting", 0);
		// A stored 0 or a missing key means the hint was never shown; writing 1 makes it appear
		// only once.
		if (settingsPrefs.getInt("Tab_News_Activity", 0) == 0) {
			new AlertDialog.Builder(this).setCancelable(true).setMessage("左上角的<栏目>可以切换新闻栏目！")
					.setPositiveButton("确认", new NewsDialogClickListener(this)).create().show();
			settingsPrefs.edit().putInt("Tab_News_Activity", 1).commit();
		}
	}

	@Override
	public void onBackPressed() {
		// Back is passed to the hosting parent activity.
		getParent().onBackPressed();
	}
}
