/*
 * Once the GenericDialog is showing, writes its stored message into the layout's text view.
 */
package com.c.a.dialog;

import android.content.DialogInterface;

class ShowDialogListener implements DialogInterface.OnShowListener {


	final GenericDialog dialog;

	ShowDialogListener(GenericDialog genericDialog) {
		dialog = genericDialog;
	}


	public void onShow(DialogInterface dialogInterface) {
		dialog.setMessageText();
	}

}
