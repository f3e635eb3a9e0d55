/*
 * Passes a press of the positive button to the GenericDialog's callback and only then dismisses
 * the dialog.
 */
package com.c.a.dialog;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {


	final GenericDialog dialog;

	PositiveClickListener(GenericDialog genericDialog) {
		dialog = genericDialog;
	}

	public void onClick(DialogInterface dialogInterface, int position) {
		dialog.callback.onPositiveClick();
		dialogInterface.dismiss();
	}


}
