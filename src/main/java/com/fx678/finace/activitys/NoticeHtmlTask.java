/*
 * Loads a notice for PriceFA in the background and shows it in a dialog rendered from HTML.
 * fetchNotice runs on a worker thread and calls PriceFA.fetchNewsContent, printing any exception.
 * showNotice then runs on the UI thread and reads priceFa.newsContent.
 */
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

  protected Void fetchNotice(String... params)
  {
    try
    {
      this.priceFa.fetchNewsContent();
      return null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  protected void showNotice(Void result)
  {
    super.onPostExecute(result);
    // An empty notice shows no dialog.
    if (!"".equals(this.priceFa.newsContent))
    {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.priceFa);
      // Html.fromHtml turns the markup into styled text for the message.
      builder.setMessage(Html.fromHtml(this.priceFa.newsContent)). setPositiveButton("关闭", new NoticeCloseListener(this)).create().show();

    }
   }

  @Override
  protected Object doInBackground(Object... params)
  {
    return fetchNotice((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    showNotice((Void)result);
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
  }
}
