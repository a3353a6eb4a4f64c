/*
 * Positive-button handler for the notice dialog. Its onClick does nothing, and AlertDialog closes
 * the dialog itself when the button is pressed.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class NoticeCloseListener implements DialogInterface.OnClickListener {
    final NoticeHtmlTask  task;
   NoticeCloseListener(NoticeHtmlTask t)
    {
       super();
       task = t;
    }


public void  onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
