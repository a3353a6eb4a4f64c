/*
 * Applies updates to PriceFA on the UI thread according to message codes: price refreshes, the
 * trend colour, a news headline shown for a limited time, and toasts reporting
 * AddToWatchlistThread's result. Unknown codes return without effect.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.model.Quote;
import com.fx678.finace.model.NewsItem;

class PriceFAHandler extends Handler{
	final PriceFA priceFa;
	
	PriceFAHandler(PriceFA activity)
    {
      super();
      priceFa = activity;
    }

	@Override
	  public void handleMessage(Message msg)
	  {
	    switch (msg.what)
	    {
	    default:
	    	return;
	    case 912:
	    	// 912 redraws from the quote stored on the activity, while 913 uses the Quote carried
	    	// in the message.
	    	priceFa.updatePrice(priceFa.quote);
	    	break;
	    case 914:
	    	priceFa.updateTrendColor();
	    	break;
	    case 913:
	    	priceFa.updatePrice((Quote)msg.obj);
	    	break;
	    case 928:
	    	NewsItem item = (NewsItem)msg.obj;
	    	if (item != null)
	    	{
	              priceFa.newsTitleButton.setText(item.getTitle());
	              priceFa.newsTitleButton.setVisibility(View.VISIBLE);
	              // Removing any pending 893 first restarts the timer. A headline arriving 5
	              // seconds after another therefore stays visible a full 8 seconds from its own
	              // arrival.
	              priceFa.handler.removeMessages(893);
	              priceFa.handler.sendEmptyMessageDelayed(893, 8000L);//从开始发送 到收到 要间隔多少毫秒

	      }
	    	break;
	    case 893:
	    	// INVISIBLE hides the button but keeps its layout space.
	    	priceFa.newsTitleButton.setVisibility(View.INVISIBLE);
	    	break;
	    case 915:
    		  Toast.makeText(priceFa.getApplicationContext(), "已添加到我的自选中。", Toast.LENGTH_SHORT).show();
    	  break;
	    case 887:
    		  Toast.makeText(priceFa,"最多10条"+"自选", Toast.LENGTH_SHORT).show();
    	  break;
	    case 916:
    		  Toast.makeText(priceFa.getApplicationContext(), "我的自选中已有此项。", Toast.LENGTH_SHORT).show();
    	  break;
	    	
	    }
	  }

}
