/*
 * Feeds the news drawer's expandable list from the activity's groups list and its parallel
 * children list of lists, where children.get(g) holds the rows under groups.get(g). Group rows
 * cache their title, title icon and expand arrow in a NewsGroupHolder tag. Child rows keep no
 * holder and look up their TextView on every bind. Data is read live from the activity on each
 * call, so the lists must be changed before the list is refreshed.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.byhqhdw.finance.R;

class NewsExpandableAdapter extends BaseExpandableListAdapter {

	private LayoutInflater inflater;
	final Tab_News_Activity activity;

	public NewsExpandableAdapter(Tab_News_Activity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// children needs an entry for every group; a shorter list throws
		// IndexOutOfBoundsException.
		return activity.children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item, null);
		}
		TextView tv = (TextView) convertView
				.findViewById(R.id.item);
		// Text comes from toString() on the child, so any element type can be shown.
		tv.setText(getChild(groupPosition, childPosition).toString());
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return activity.children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return activity.groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return activity.groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// IDs are positions, so reporting them as stable holds only while groups and children keep
		// their order.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		NewsGroupHolder holder;
		if (convertView == null) {
			holder=new NewsGroupHolder(this.activity);
			convertView = inflater.inflate(R.layout.group, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.group);
			holder.expandIcon = (ImageView) convertView
					.findViewById(R.id.image);
			holder.titleIcon=(ImageView) convertView.findViewById(R.id.title_icon);
			convertView.setTag(holder);
		}else{
			holder=(NewsGroupHolder) convertView.getTag();
		}
		holder.title.setText(getGroup(groupPosition).toString());
		// groupIcons needs an entry for every group position; a shorter array throws for the extra
		// groups.
		holder.titleIcon.setImageResource(activity.groupIcons[groupPosition]);
		if (isExpanded) {
			holder.expandIcon.setImageResource(R.drawable.expanded);
		} else {
			holder.expandIcon.setImageResource(R.drawable.collapse);
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
