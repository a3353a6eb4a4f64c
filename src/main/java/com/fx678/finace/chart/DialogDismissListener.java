/*
 * Closes the dialog when its confirm button is clicked by dismissing it directly, while holding a
 * reference to the owning NewsContentFragment.
 */
package com.fx678.finace.chart;

import android.content.DialogInterface;

/**
 * 对话框“确定”按钮监听器
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
	final NewsContentFragment fragment;

	DialogDismissListener(NewsContentFragment contentFragment) {
		fragment = contentFragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.dismiss();
	}

}
