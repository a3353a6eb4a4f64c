/*
 * Renders TickFragment's tickData as list rows of time, price and volume. It reads the fragment's
 * list and inflater directly rather than holding a copy, so the fragment must replace tickData and
 * then call notifyDataSetChanged. Rows run newest first, which is why each row's volume is
 * computed against the row after it.
 */
package com.fx678.finace.chart;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;
import com.fx678.finace.view.ViewFinder;

import java.util.Map;

class TickAdapter extends BaseAdapter {

	final TickFragment owner;
	
	TickAdapter(TickFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public int getCount() {
		
		// Zero while tickData is still null, before the first quote update builds it.
		return owner.tickData != null ? owner.tickData.size() : 0;
		
	}

	@Override
	public Object getItem(int position) {
		
		// No item objects or ids are exposed; rows are read only by position inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null){
			convertView = owner.inflater.inflate(R.layout.fenbiitem, null);
		}
		TextView tvTime = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_time);
		TextView tvPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_price);
		TextView tvVolume = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_volume);

        tvPrice.setTextColor(Color.WHITE);
        // Price colour follows the sign of the row's UpDown text: "-0.5" gives green, "0.5" red
        // and "0" white.
        float updown = Float.parseFloat(owner.tickData.get(position).get("UpDown"));
        if (updown != 0) {
            if (updown < 0)
                tvPrice.setTextColor(Color.GREEN);
            else
                tvPrice.setTextColor(Color.RED);
        } else{
            tvPrice.setTextColor(Color.WHITE);
        }

        // The oldest row has no row below it, so its volume is shown as given.
        if (position == owner.tickData.size() -1) {
            tvTime.setText(owner.tickData.get(position).get("time"));
            tvPrice.setText(owner.tickData.get(position).get("fprice"));
            tvVolume.setText(owner.tickData.get(position).get("fvolume"));
        }
        else {
            // With fvolume 1500 here and 1200 in the next row, the cell shows 300; if either value
            // is empty, the raw value is shown instead.
            tvTime.setText(owner.tickData.get(position).get("time"));
            tvPrice.setText(owner.tickData.get(position).get("fprice"));
            // volume of a tick is the difference to the older tick below it
            if (owner.tickData.get(position).get("fvolume").equals("")||
                    owner.tickData.get(position + 1).get("fvolume").equals(""))
                tvVolume.setText(owner.tickData.get(position).get("fvolume"));
            else
                tvVolume.setText(String.valueOf(Integer
                        .parseInt(owner.tickData.get(position).get("fvolume"))
                        - Integer.parseInt(owner.tickData.get(position + 1).get(
                        "fvolume"))));

        }
		return convertView;
		
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();

	}
	
}
