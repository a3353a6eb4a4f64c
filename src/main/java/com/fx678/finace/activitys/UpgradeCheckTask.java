package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.AsyncTask;

import com.fx678.finace.util.ApiClient;

class UpgradeCheckTask extends AsyncTask{

    final MainActivity mainActivity;
    UpgradeCheckTask(MainActivity activity)
    {
      super();
      mainActivity = activity;
    }

    protected Void checkUpgrade(Void[] paramArrayOfVoid)
    {
      this.mainActivity.placeholder = this.mainActivity.helper.fetchText("http://m.quotes.example/Upgrade.aspx?ver=BYHQHDW_ANDROID_5BRANCH_V1.0.2");
      return null;
    }

    protected  void showUpgradeDialog(Void paramInteger)
    {
      super.onPostExecute(paramInteger);
       // An empty answer has no first character and asks for nothing.
       String str = mainActivity.placeholder.length() == 0 ? "" : mainActivity.placeholder.substring(0, 1);
       if ("1".equals(str)) {
      AlertDialog.Builder b= new AlertDialog.Builder(mainActivity);

       b.setMessage("发现新版本，需要下载最新版吗？");

            b.setPositiveButton("更新", new UpgradeDownloadListener(this));
            b.setNegativeButton("不更新", new UpgradeDismissListener(this));

            Dialog dialog = b.create();
           dialog.show();
    }else  if ("2".equals(str))
    {


            AlertDialog.Builder localBuilder2 = new AlertDialog.Builder(mainActivity);
            localBuilder2.setMessage("请更新到最新版使用！");
            localBuilder2.setTitle("提示");
            localBuilder2.setPositiveButton("更新", new UpgradeLinkListener(this));
            localBuilder2.create().show();
     }
  }

    @Override
    protected Object doInBackground(Object... paramArrayOfParams)
    {
      return checkUpgrade((Void[])paramArrayOfParams);
    }

    @Override
    protected void onPostExecute(Object paramT)
    {
      showUpgradeDialog((Void)paramT);
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      this.mainActivity.helper = new ApiClient();
    }

}
