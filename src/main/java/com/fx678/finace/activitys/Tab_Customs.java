/*
 * Watchlist screen. Each onResume posts 919 so CustomsHandler rereads the saved list, and
 * populateCustoms then either shows a PriceListFragment in custom mode or clears the container and
 * posts 917. The edit button leads to fetchCustoms, whose multi-choice dialog marks entries in
 * checked for the confirm listener. Tapping a row opens PriceFA with that row's quote fields, and
 * back presses go to the parent activity.
 */
package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.byhqhdw.finance.R;
import com.fx678.finace.chart.ItemSelectListener;
import com.fx678.finace.chart.PriceListFragment;
import com.fx678.finace.listener.LoadDataListener;

/**
 * 我的自选：显示 optionaldata 里 PA_CUSTOMS 保存的品种（"市场|代码"，逗号相连，由 AddToWatchlistThread 写入），
 * 编辑对话框删除勾选的项目。
 */
public class Tab_Customs extends FragmentActivity implements ItemSelectListener, LoadDataListener {

	/**
	 * Parallel to codes and names by index; true marks an entry to delete.
	 */
	boolean[] checked;
	String[] codes;
	String[] names;
	/**
	 * Comma-joined codes and names that fetchCustoms splits; both must be set before the edit
	 * dialog opens.
	 */
	String selectedCodes;
	String selectedNames;
	private ProgressBar progressBar;

	Handler handler = new CustomsHandler(this);

	// 供监听器类调用的访问方法
	static void postMessage(Tab_Customs customs, int what) {
		customs.handler.sendEmptyMessage(what);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_customs);
		progressBar = (ProgressBar) findViewById(R.id.customs_pb);
		((Button) findViewById(R.id.customs_back)).setOnClickListener(new CustomsFinishClickListener(this));
		((Button) findViewById(R.id.customs_edit)).setOnClickListener(new CustomsOptionalClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 详情页里加入的自选，回到本页时重新读取
		postMessage(this, 919);
	}

	/** 显示自选行情列表；没有自选时清空列表并提示 */
	void populateCustoms(String codes) {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// An empty string means the watchlist has no items: any fragment already shown is removed,
		// and 917 lets the handler prompt the user.
		if ("".equals(codes)) {
			Fragment shown = getSupportFragmentManager().findFragmentById(R.id.customs_container);
			if (shown != null) transaction.remove(shown);
			transaction.commit();
			postMessage(this, 917);
			return;
		}
		// A new fragment replaces the old one each time, so the list always reflects the current
		// selection.
		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		args.putString("selected", codes);
		args.putString("controller", "custom");
		fragment.setArguments(args);
		transaction.replace(R.id.customs_container, fragment);
		transaction.commit();
	}

	/** 编辑自选：勾选要删除的项目 */
	void fetchCustoms() {
		// Splitting "M|1,M|2" gives two codes. The dialog lists names, so both strings need the
		// same number of entries for the indexes to line up.
		codes = selectedCodes.split(",");
		names = selectedNames.split(",");
		// A fresh array, so every item starts unchecked.
		checked = new boolean[codes.length];
		new AlertDialog.Builder(this).setTitle("删除自选")
				.setMultiChoiceItems(names, checked, new CustomsMultiChoiceListener(this))
				.setPositiveButton("确定", new CustomsConfirmClickListener(this))
				.setNegativeButton("取消", new CustomsDismissClickListener(this))
				.create().show();
	}

	@Override
	public void onLoadStart() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadFinish() {
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onItemSelected(String code, String name, String selected,
			String ex, String decimal, String last, String open, String high,
			String low, String lastclose, String updown, String updownrate,
			String time, String p_start, String p_middle, String p_end,
			String p_draw) {
		// Each quote field is copied into an extra under its parameter's own name.
		Intent intent = new Intent(this, PriceFA.class);
		intent.putExtra("code", code);
		intent.putExtra("name", name);
		intent.putExtra("selected", selected);
		intent.putExtra("ex", ex);
		intent.putExtra("decimal", decimal);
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

	@Override
	public void onBackPressed() {
		// Relies on being hosted inside a parent activity, which handles back.
		getParent().onBackPressed();
	}
}
