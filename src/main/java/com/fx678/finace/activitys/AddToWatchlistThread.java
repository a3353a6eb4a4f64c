package com.fx678.finace.activitys;

import android.content.SharedPreferences;

class AddToWatchlistThread extends Thread{
 final AddToWatchlistListener listener;

 AddToWatchlistThread(AddToWatchlistListener addlisener)
 {
   super();
     this.listener = addlisener;

 }

 @Override
 public void run()
 {
   SharedPreferences.Editor localEditor = this.listener.priceFa.optionalPrefs.edit();
   String str1 = this.listener.priceFa.optionalPrefs.getString("PA_CUSTOMS", "");
   String str2 = this.listener.priceFa.optionalPrefs.getString("PA_CUSTOMS_NAME", "");
   String[] arrayOfString1 = str1.split(",");
   String[] arrayOfString2 = str2.split(",");
   int m = arrayOfString1.length;
   int n = 0;
   int i4 = 0;
   while (n < m)
   {
     if ((new StringBuilder(String.valueOf(this.listener.priceFa.selectedCode))).append("|").append(this.listener.priceFa.productCode).toString().equals(arrayOfString1[n]))
     {
       this.listener.priceFa.sendMessage(916);
       return;
     }
     n++;
     i4 = 1;
   }
   if (m > 9)
   {
     this.listener.priceFa.handler.sendEmptyMessage( 887);
     return;
   }
   if (i4 != 0)
   {
     String str3 = "";
     String str4 = "";
     for (int i = 0; i < m; i++)
     {
       if (!"".equals(arrayOfString1[i]))
       {
         str4 = str4 + "," + arrayOfString1[i];
         str3 = str3 + "," + arrayOfString2[i];
       }
     }
     String str5 = str4 + "," + this.listener.priceFa.selectedCode + "|" + this.listener.priceFa.productCode;
     String str6 = str3 + "," + this.listener.priceFa.productName;
     localEditor.putString("PA_CUSTOMS", str5.replaceFirst(",", ""));
     localEditor.putString("PA_CUSTOMS_NAME", str6.replaceFirst(",", ""));
     localEditor.commit();
     this.listener.priceFa.sendMessage(915);
   }
 }

}
