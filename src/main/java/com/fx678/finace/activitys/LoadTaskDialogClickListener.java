/*
 * Handles the notice dialog's close button without acting on it; the AlertDialog still dismisses
 * itself after the click.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class LoadTaskDialogClickListener implements DialogInterface.OnClickListener {
	final PriceListLoadTask task;
	
	LoadTaskDialogClickListener(PriceListLoadTask task) {
		this.task = task;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
	}
}
