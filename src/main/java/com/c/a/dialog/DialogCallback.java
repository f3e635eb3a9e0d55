package com.c.a.dialog;

public interface DialogCallback {
	
	/**
	 * Implement the action to be taken when positive button on generic dialog is pressed
	 */
	public void onPositiveClick();
	
	/**
	 * Implement the action to be taken when negative button on generic dialog is pressed 
	 */
	public void onNegativeClick();

}
