/*
 * Caches child lookups per view in a SparseArray kept as that view's tag, so later findCachedView
 * calls for the same id skip findViewById.
 */
package com.fx678.finace.view;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder
{
    public static View findCachedView(View view, int id)
    {
        // The view's tag must be unset or already such a cache; any other tag object fails this
        // cast.
        SparseArray<View> cache = (SparseArray<View>)view.getTag();
        if (cache == null)
        {
            cache = new SparseArray<View>();
            view.setTag(cache);
        }
        View child = cache.get(id);
        View result = child;
        if (child == null)
        {
            child = view.findViewById(id);
            cache.put(id, child);
            result = child;
        }
        return result;
    }
}
