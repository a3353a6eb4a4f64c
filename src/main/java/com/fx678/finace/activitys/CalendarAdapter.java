/*
 * Supplies financial calendar rows from the activity's calendarItems, a list of string maps keyed
 * Country, Item, Importance, LastValue, Prediction, Actual and Time. getView inflates a row once,
 * caches its seven TextViews in a CalendarItemHolder stored as the view's tag, and refills them
 * each time the row is reused. Both colours are reset on every bind before the importance check,
 * so a recycled row does not keep red text from an earlier position.
 */
package com.fx678.finace.activitys;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;

import java.util.Map;

/**
 * 财经日历适配器
 */
class CalendarAdapter extends BaseAdapter {
	final Tab_Calendar_Activity activity;

	CalendarAdapter(Tab_Calendar_Activity tab) {
		this.activity = tab;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be bound before the first fetch fills
		// calendarItems.
		return (activity.calendarItems != null) ? activity.calendarItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CalendarItemHolder holder;
		if (convertView == null) {
			holder = new CalendarItemHolder(activity);
			convertView = activity.inflater.inflate(R.layout.calendaritem, null);
			holder.country = (TextView) convertView.findViewById(R.id.calcountry);
			holder.item = (TextView) convertView.findViewById(R.id.calitem);
			holder.importance = (TextView) convertView.findViewById(R.id.calimportance);
			holder.lastValue = (TextView) convertView.findViewById(R.id.callastvalue);
			holder.prediction = (TextView) convertView.findViewById(R.id.calprediction);
			holder.actual = (TextView) convertView.findViewById(R.id.calactual);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (CalendarItemHolder) convertView.getTag();
		}
		holder.item.setTextColor(Color.BLACK);
		holder.importance.setTextColor(activity.importanceColor);
		// 重要性为“高”的条目以红色显示
		if ("高"
				.equals((String) ((Map) activity.calendarItems.get(position))
						.get("Importance"))) {
			holder.item.setTextColor(Color.RED);
			holder.importance.setTextColor(Color.RED);
		}

		// Each value is cast to String, so a non-string entry throws ClassCastException; a missing
		// key gives null, which TextView shows as empty text.
		holder.country.setText((String) ((Map) activity.calendarItems.get(position))
				.get("Country"));
		holder.item.setText((String) ((Map) activity.calendarItems.get(position)).get("Item"));
		holder.importance.setText((String) ((Map) activity.calendarItems.get(position))
				.get("Importance"));
		holder.lastValue.setText((String) ((Map) activity.calendarItems.get(position))
				.get("LastValue"));
		holder.prediction.setText((String) ((Map) activity.calendarItems.get(position))
				.get("Prediction"));
		holder.actual.setText((String) ((Map) activity.calendarItems.get(position)).get("Actual"));
		holder.time.setText((String) ((Map) activity.calendarItems.get(position)).get("Time"));
		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
