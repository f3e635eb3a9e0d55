/*
 * Runs the callback's work on its own thread, then sends an empty message to WorkerHandler to
 * signal completion.
 */
package com.c.a.dialog;

import android.os.Handler;
import android.util.Log;

class WorkerThread extends Thread {

	final ProgressDialogManager manager;
	/**
	 * Created while WorkerThread is constructed, so the handler belongs to the thread that calls
	 * start, not to this worker.
	 */
	private Handler handler = new WorkerHandler(this);

	WorkerThread(ProgressDialogManager progressDialogManager) {
		super();
		manager = progressDialogManager;
	}

	public void run() {
		Log.d("PROGRESS_DIALOG","Start Processing");
		manager.callback.runWork();
		handler.sendEmptyMessage(0);	


	}
}
