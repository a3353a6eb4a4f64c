/*
 * Carries every field of a tapped quote row, as strings, from the list to its host activity.
 */
package com.fx678.finace.chart;

/**
 * 行情列表的行被点击时，由宿主 Activity 打开该品种的详情（Tab_PriceListA、Tab_Customs）。
 */
public interface ItemSelectListener {
	void onItemSelected(String code, String name, String selected,
			String ex, String decimal, String last, String open, String high,
			String low, String lastclose, String updown, String updownrate,
			String time, String p_start, String p_middle, String p_end,
			String p_draw);
}
