package com.fx678.finace.activitys;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.text.Html;

class NoticeHtmlTask extends AsyncTask
{
  final PriceFA priceFa;

   NoticeHtmlTask (PriceFA activity){
	  super();
	  priceFa = activity;
     }

  protected Void fetchNotice(String... paramArrayOfString)
  {
    try
    {
      this.priceFa.fetchNewsContent();
      return null;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return null;
  }

  protected void showNotice(Void paramVoid)
  {
    super.onPostExecute(paramVoid);
    if (!"".equals(this.priceFa.newsContent))
    {
      AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.priceFa);
      localBuilder.setMessage(Html.fromHtml(this.priceFa.newsContent)). setPositiveButton("关闭", new NoticeCloseListener(this)).create().show();

    }
   }

  @Override
  protected Object doInBackground(Object... paramArrayOfParams)
  {
    return fetchNotice((String[])paramArrayOfParams);
  }

  @Override
  protected void onPostExecute(Object paramT)
  {
    showNotice((Void)paramT);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
}
