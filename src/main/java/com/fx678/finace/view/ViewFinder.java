package com.fx678.finace.view;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder
{
    /**
     * Caches child lookups in a SparseArray stored as the view's tag. The tag must be empty or
     * already such an array, or the cast throws.
     */
    public static View findCachedView(View paramView, int paramInt)
    {
        SparseArray<View> localSparseArray = (SparseArray<View>)paramView.getTag();
        if (localSparseArray == null)
        {
            localSparseArray = new SparseArray<View>();
            paramView.setTag(localSparseArray);
        }
        View localView1 = (View)localSparseArray.get(paramInt);
        View localView2 = localView1;
        if (localView1 == null)
        {
            localView1 = paramView.findViewById(paramInt);
            // A null result is stored too, but it still causes a new lookup on the next call.
            localSparseArray.put(paramInt, localView1);
            localView2 = localView1;
        }
        return localView2;
    }
}
