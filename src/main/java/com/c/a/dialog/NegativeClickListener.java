/*
 * Passes a press of the negative button to the GenericDialog's callback and only then dismisses
 * the dialog.
 */
package com.c.a.dialog;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {


	final GenericDialog dialog;

	NegativeClickListener(GenericDialog genericDialog) {
		dialog = genericDialog;
	}

	public void onClick(DialogInterface dialogInterface, int position) {
		dialog.callback.onNegativeClick();
		dialogInterface.dismiss();
	}
}
