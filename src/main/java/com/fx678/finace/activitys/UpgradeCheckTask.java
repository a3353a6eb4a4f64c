/*
 * Checks for a new version in the background and shows a prompt on MainActivity. onPreExecute
 * creates the ApiClient on the UI thread, checkUpgrade stores the server's text reply in
 * mainActivity.upgradeAnswer, and showUpgradeDialog reads the reply's first character to pick a
 * dialog. The button listeners later read the same upgradeAnswer to get the link, which starts at
 * index 2, after the code and one separator character.
 */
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

    protected Void checkUpgrade(Void[] params)
    {
      this.mainActivity.upgradeAnswer = this.mainActivity.helper.fetchText("http://m.quotes.example/Upgrade.aspx?ver=BYHQHDW_ANDROID_5BRANCH_V1.0.2");
      return null;
    }

    protected  void showUpgradeDialog(Void result)
    {
      super.onPostExecute(result);
       // An empty answer has no first character and asks for nothing.
       String answerCode = mainActivity.upgradeAnswer.length() == 0 ? "" : mainActivity.upgradeAnswer.substring(0, 1);
       // Code "1" offers an optional update, with an update button and a skip button.
       if ("1".equals(answerCode)) {
      AlertDialog.Builder builder= new AlertDialog.Builder(mainActivity);

       builder.setMessage("发现新版本，需要下载最新版吗？");

            builder.setPositiveButton("更新", new UpgradeDownloadListener(this));
            builder.setNegativeButton("不更新", new UpgradeDismissListener(this));

            Dialog dialog = builder.create();
           dialog.show();
    }else  if ("2".equals(answerCode))
    {


            // Code "2" shows only an update button, and any other code shows no dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
            builder.setMessage("请更新到最新版使用！");
            builder.setTitle("提示");
            builder.setPositiveButton("更新", new UpgradeLinkListener(this));
            builder.create().show();
     }
  }

    @Override
    protected Object doInBackground(Object... params)
    {
      return checkUpgrade((Void[])params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
      showUpgradeDialog((Void)result);
    }

    @Override
    protected void onPreExecute()
    {
      super.onPreExecute();
      this.mainActivity.helper = new ApiClient();
    }

}
