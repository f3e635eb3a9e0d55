/*
 * Builds and shows an AlertDialog from a stored title, message and button labels, and passes
 * button presses to a DialogCallback. Callers set the texts through the chainable setters, may
 * drop the negative button, then call show. The message goes into a custom layout's text view
 * through ShowDialogListener once the dialog is showing.
 */
package com.c.a.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.common.ui.R;

public class GenericDialog {
	
	private Context context;
	private String title;
	private String message;
	private String positiveText;
	private String negativeText;
	private Dialog dialog;
	/**
	 * Decides only whether show adds a negative button; hideNegativeButton clears it and nothing
	 * here sets it back.
	 */
	private boolean cancelable;
	DialogCallback callback;

	public GenericDialog(Context context, DialogCallback callback) {
		super();
		this.context=context;
		this.callback = callback;
		cancelable = true;
	}

	public GenericDialog setTexts(String title, String message, String positiveText, String negativeText){
		this.title = title;
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		return this;
	}
	
	/**
	 * Each id goes through Context.getString, so all four must name existing string resources.
	 */
	public GenericDialog setTextResIds(int titleResId, int messageResId, int positiveResId, int negativeResId){
		this.title = context.getString(titleResId);
		this.message = context.getString(messageResId);
		this.positiveText = context.getString(positiveResId);
		this.negativeText = context.getString(negativeResId);
		return this;
	}	
	
	public GenericDialog hideNegativeButton() {
		cancelable = false;
		return this;
	}

	public void show(){

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		LayoutInflater factory = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		builder.setView(factory.inflate(R.layout.genericdialog, null));
		builder.setPositiveButton(positiveText,new PositiveClickListener(this));
		if (cancelable) builder.setNegativeButton(negativeText,new NegativeClickListener(this));
		dialog = builder.create();
		// The message is filled in from the on-show listener, once the inflated layout is part of
		// the showing dialog.
		dialog.setOnShowListener(new ShowDialogListener(this));
		dialog.show();
		
	}
	
	final void setMessageText() {
		TextView t = (TextView)dialog.findViewById(R.id.genericDialogText);
		t.setText(message);
	}




	
}
