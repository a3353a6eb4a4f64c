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


    AdConfigTask(MainActivity paramMainActivity)
    {
      super();
        mainActivity = paramMainActivity;

    }

    protected Void saveAdConfig(String[]... paramArrayOfString)
    {
      try
      {
        List<AdItem> localList = dataService.fetchHomeEntries(paramArrayOfString[0][1]);
        AdConfig localAdConfig = dataService.fetchVersionInfo(paramArrayOfString[0][0]);
        localAdConfig.getVersion();
        localAdConfig.getAndroidUrl();
          this.mainActivity.prefs.getString("ht_ad_version", "0");
          this.editor.putString("ht_ad_version", localAdConfig.getVersion());
          this.editor.putString("ht_ad_android_show", localAdConfig.getAndroidShow());
          this.editor.putString("ht_ad_android_url", localAdConfig.getAndroidUrl());
          this.editor.putString("androidpad_show", localAdConfig.getAndroidPadShow());
          this.editor.putString("ht_ad_androidpad_url", localAdConfig.getAndroidPadUrl());
          this.editor.putString("ht_ad_describe_modify_date", localAdConfig.getDescribeModifyDate());
          this.editor.putString("ht_ad_describe_expire_date", localAdConfig.getDescribeExpireDate());
          this.editor.putString("ht_ad2_num", new StringBuilder(String.valueOf(localList.size())).toString());
          // 按代码存入 Tab_PriceListA / PriceFA 读取的 key<代码> / url<代码> / title<代码>
          SharedPreferences.Editor adEditor = this.mainActivity.getSharedPreferences("com.fx678.finance.ad", 0).edit().clear();
          int i = 0;
          while (i < localList.size())
          {
            String key = ((AdItem)localList.get(i)).getKey();
            adEditor.putString("key" + key, key);
            adEditor.putString("url" + key, ((AdItem)localList.get(i)).getUrl());
            adEditor.putString("title" + key, ((AdItem)localList.get(i)).getTitle());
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

    protected void finishLoad(Void paramVoid)
    {
      super.onPostExecute(paramVoid);
    }

    @Override
    protected Object doInBackground(Object... paramArrayOfParams)
    {
     return  saveAdConfig((String[][])paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(Object paramT)
    {
      finishLoad((Void)paramT);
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
