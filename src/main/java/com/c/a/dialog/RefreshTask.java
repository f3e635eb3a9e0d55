/*
 * Shows the callback's percentage and re-queues itself until finished; the message "Loading" at 40
 * becomes "Loading (40%)", and 0 leaves the text alone.
 */
package com.c.a.dialog;

class RefreshTask implements Runnable {
	
	final ProgressDialogManager manager;

	RefreshTask(ProgressDialogManager progressDialogManager) {
		manager = progressDialogManager;
	}

	public void run() {
		int progress = manager.callback.getProgress();
		if(progress>0) {
			manager.progressDialog.setMessage(manager.message+" ("+progress+"%)");
		}
		manager.scheduleRefresh();
	}
}
