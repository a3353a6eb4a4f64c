/*
 * Holds one list row and finds its title and icon children on first use, keeping them for later
 * calls. ImageListAdapter stores it as the row's tag, so recycled rows reuse the lookups.
 */
package com.fx678.finace.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.byhqhdw.finance.R;

public class ViewHolder
{
    private TextView titleView;
    private ImageView iconView;
    private View rowView;

    public ViewHolder(View rowView)
    {
        this.rowView = rowView;
    }

    public TextView getTitleView()
    {
        // If the id is missing, null is stored and the search repeats on every call.
        if (this.titleView == null)
        {
            this.titleView = ((TextView)this.rowView.findViewById(R.id.text));
            return this.titleView;
        }
        return this.titleView;
    }

    public ImageView getIconView()
    {
        if (this.iconView == null)
        {
            this.iconView = ((ImageView)this.rowView.findViewById(R.id.image));
            return this.iconView;
        }
        return this.iconView;
    }
}
