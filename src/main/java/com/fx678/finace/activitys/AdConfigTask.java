/*
 * Downloads advertising settings in the background and stores them in two of MainActivity's
 * preference files. onPreExecute runs first on the UI thread: it creates the ApiClient, points
 * mainActivity.prefs at the "config" file and opens its editor. doInBackground then passes its
 * argument to saveAdConfig, which fetches a version record and a list of home entries and writes
 * both. The result is always null, and onPostExecute does nothing beyond the base class.
 */
package com.fx678.finace.activitys;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fx678.finace.model.AdConfig;
import com.fx678.finace.model.AdItem;
import com.fx678.finace.util.ApiClient;

import java.util.List;

class AdConfigTask extends AsyncTask{
	private SharedPreferences.Editor editor;
    private ApiClient dataService;
    final MainActivity mainActivity;


    AdConfigTask(MainActivity activity)
    {
      super();
        mainActivity = activity;

    }

    /**
     * urls[0] holds the version-info address at index 0 and the entries address at index 1. Any
     * exception thrown before the two commits is swallowed and leaves both files as they were.
     */
    protected Void saveAdConfig(String[]... urls)
    {
      try
      {
        List<AdItem> entries = dataService.fetchHomeEntries(urls[0][1]);
        AdConfig adConfig = dataService.fetchVersionInfo(urls[0][0]);
        adConfig.getVersion();
        adConfig.getAndroidUrl();
          this.mainActivity.prefs.getString("ht_ad_version", "0");
          // Values from the version record go into the "config" file through the editor opened in
          // onPreExecute, so onPreExecute must have run first.
          this.editor.putString("ht_ad_version", adConfig.getVersion());
          this.editor.putString("ht_ad_android_show", adConfig.getAndroidShow());
          this.editor.putString("ht_ad_android_url", adConfig.getAndroidUrl());
          this.editor.putString("androidpad_show", adConfig.getAndroidPadShow());
          this.editor.putString("ht_ad_androidpad_url", adConfig.getAndroidPadUrl());
          this.editor.putString("ht_ad_describe_modify_date", adConfig.getDescribeModifyDate());
          this.editor.putString("ht_ad_describe_expire_date", adConfig.getDescribeExpireDate());
          // The number of entries is stored as text, for example "3" for three entries or "0" for
          // an empty list.
          this.editor.putString("ht_ad2_num", new StringBuilder(String.valueOf(entries.size())).toString());
          // 按代码存入 Tab_PriceListA / PriceFA 读取的 key<代码> / url<代码> / title<代码>
          SharedPreferences.Editor adEditor = this.mainActivity.getSharedPreferences("com.fx678.finance.ad", 0).edit().clear();
          // An entry with key "X" is written as keyX, urlX and titleX. A repeated key overwrites
          // the earlier one, and the clear() above removes entries that are missing from this
          // fetch.
          int i = 0;
          while (i < entries.size())
          {
            String key = entries.get(i).getKey();
            adEditor.putString("key" + key, key);
            adEditor.putString("url" + key, entries.get(i).getUrl());
            adEditor.putString("title" + key, entries.get(i).getTitle());
         i++;
        }
        adEditor.commit();
        this.editor.commit();

      }
      catch (Exception e)
      {
      }
      return null;
    }

    protected void finishLoad(Void result)
    {
      super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params)
    {
     // The varargs array must itself be a String[][], or the cast fails.
     return  saveAdConfig((String[][])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      finishLoad((Void)result);
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      dataService = new ApiClient();
      this.mainActivity.prefs = this.mainActivity.getSharedPreferences("config", 0);
      this.editor = this.mainActivity.prefs.edit();
    }

}
