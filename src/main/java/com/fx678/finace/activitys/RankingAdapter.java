/*
 * Adapts RankingActivity's ranking rows to a list, building one row view per entry from the
 * rankingactivity layout. The row count and getItem come from rankingActivity.rankingItems, while
 * getView reads its Map from the items list given to the constructor, so both must hold the same
 * rows in the same order. Each row map supplies area, name and syl as strings.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.byhqhdw.finance.R;

import java.util.List;
import java.util.Map;

class RankingAdapter extends BaseAdapter{
	private RankingActivity context;
    private List items;
	final RankingActivity rankingActivity;

    public RankingAdapter(RankingActivity activity, Context context2, List items2) {
       super();
       rankingActivity = activity;
       context = (RankingActivity)context2;
       items = items2;

    }

    @Override
    public int getCount() {
     return rankingActivity.rankingItems.size();
    }

    @Override
    public Object getItem(int position) {
       return rankingActivity.rankingItems.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
      View localView = convertView;

      TextView noView;
      TextView areaView;
      TextView pubDateView;
      TextView nameView;
      TextView sylView;
      Map row;
      int colorIndex;
        // A negative position or an empty rankingItems list returns null instead of a view.
        if ((position >= 0) && (this.rankingActivity.rankingItems.size() > 0))
        {
           // A recycled convertView is reused, and a new view is inflated only when convertView is
           // null.
           if (localView == null) {
            localView = LayoutInflater.from(context).inflate( R.layout.rankingactivity, null);// 设置resource布局
           }
           noView = (TextView)localView.findViewById(R.id.no );
           areaView  = (TextView)localView.findViewById( R.id.area );
           pubDateView = (TextView)localView.findViewById( R.id.pubDate);

           nameView = (TextView)localView.findViewById(R.id.name);
           sylView = (TextView)localView.findViewById(R.id.syl);


          row =  (Map)this.items.get(position);

           areaView.setText((String)row.get("area"));

           // The rank shown is one-based: position 0 displays "1".
           noView.setText(new StringBuilder(String.valueOf(position + 1)).toString());

          nameView.setText((String)row.get("name"));

          sylView.setText((String)row.get("syl"));

           // With two colours, even positions get item_1 and odd positions get item_0. Other
           // remainders leave the background as it was, which for a recycled view is its previous
           // colour.
           colorIndex = position % rankingActivity.colors.length;
         rankingActivity.logger.log("colorpos->" + colorIndex);
           switch (colorIndex) {//表格颜色
            case 0:
              localView.setBackgroundColor(rankingActivity.getResources().getColor(R.color.item_1));
              break;
            case 1:
              localView.setBackgroundColor(rankingActivity.getResources().getColor(R.color.item_0));
              break;
           }
        }
        else
        {
          localView = null;
        }
        return localView;
  }

    @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }
}
