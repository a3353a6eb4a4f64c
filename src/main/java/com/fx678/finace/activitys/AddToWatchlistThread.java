/*
 * Adds PriceFA's current product to a watchlist kept in optionalPrefs as two parallel
 * comma-separated strings, with codes under PA_CUSTOMS and names under PA_CUSTOMS_NAME. It runs
 * off the UI thread and reports its outcome as code 916 (already present), 887 (list full) or 915
 * (added). PriceFAHandler turns each of these codes into a toast.
 */
package com.fx678.finace.activitys;

import android.content.SharedPreferences;

class AddToWatchlistThread extends Thread{
 final AddToWatchlistListener listener;

 AddToWatchlistThread(AddToWatchlistListener listener)
 {
   super();
     this.listener = listener;

 }

 @Override
 public void run()
 {
   SharedPreferences.Editor editor = this.listener.priceFa.optionalPrefs.edit();
   String savedCodes = this.listener.priceFa.optionalPrefs.getString("PA_CUSTOMS", "");
   String savedNames = this.listener.priceFa.optionalPrefs.getString("PA_CUSTOMS_NAME", "");
   String[] codes = savedCodes.split(",");
   String[] names = savedNames.split(",");
   int count = codes.length;
   int index = 0;
   int scanned = 0;
   // Each stored code has the form selectedCode|productCode, and a match ends the thread with 916.
   // split always yields at least one element (even "" gives [""]), so scanned becomes 1 whenever
   // no match returns early.
   while (index < count)
   {
     if ((new StringBuilder(String.valueOf(this.listener.priceFa.selectedCode))).append("|").append(this.listener.priceFa.productCode).toString().equals(codes[index]))
     {
       this.listener.priceFa.sendMessage(916);
       return;
     }
     index++;
     scanned = 1;
   }
   // Ten or more elements, counting an empty one, block the add.
   if (count > 9)
   {
     this.listener.priceFa.handler.sendEmptyMessage( 887);
     return;
   }
   if (scanned != 0)
   {
     String keptNames = "";
     String keptCodes = "";
     // Empty codes are dropped together with their names. Example: "A|1,B|2" plus S|P builds
     // ",A|1,B|2,S|P", and replaceFirst strips the leading comma to give "A|1,B|2,S|P".
     for (int i = 0; i < count; i++)
     {
       if (!"".equals(codes[i]))
       {
         keptCodes = keptCodes + "," + codes[i];
         keptNames = keptNames + "," + names[i];
       }
     }
     String newCodes = keptCodes + "," + this.listener.priceFa.selectedCode + "|" + this.listener.priceFa.productCode;
     String newNames = keptNames + "," + this.listener.priceFa.productName;
     editor.putString("PA_CUSTOMS", newCodes.replaceFirst(",", ""));
     editor.putString("PA_CUSTOMS_NAME", newNames.replaceFirst(",", ""));
     editor.commit();
     this.listener.priceFa.sendMessage(915);
   }
 }

}
