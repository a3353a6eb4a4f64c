/*
 * Supplies one NewsFragment2 page for each article id in NewsDetailView_ViewPager.links. Each page
 * is built fresh, with its article address passed in a "link" argument.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.chart.NewsFragment2;

class NewsPagerAdapter extends FragmentPagerAdapter
{
    final NewsDetailView_ViewPager pager;

    public NewsPagerAdapter( NewsDetailView_ViewPager viewpager, FragmentManager fm) {
        super(fm);
       pager = viewpager;
    }

    // number of pages
    @Override
    public int getCount()
    {
      int i;
      // A null list counts as zero pages, so the pager can be set up before links are loaded.
      if (pager.links == null)
        i = 0;
      else
        i = pager.links.size();
      return i;
    }

    // page at the given position
    @Override
    public Fragment getItem(int position)
    {
        NewsFragment2 fragment = new NewsFragment2();
        Bundle bundle = new Bundle();
        // The id is appended to the news address; for id "42", the link ends in news.asp?id=42.
        bundle.putString("link", "http://tool.quotes.example/mob/source/news.asp?id=" + (String)pager.links.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }
}
