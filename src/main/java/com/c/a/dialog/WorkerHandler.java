/*
 * Handles the worker's completion message: it stops refreshes through finished, dismisses the
 * progress dialog and calls onWorkFinished on this handler's thread.
 */
package com.c.a.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WorkerHandler extends Handler{
	
	final WorkerThread worker;

	WorkerHandler(WorkerThread workerThread) {
		worker = workerThread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		worker.manager.finished=true;
		Log.d("PROGRESS_DIALOG","End Processing");
		// A dismiss that throws IllegalArgumentException is ignored, so onWorkFinished still runs.
		try{
			worker.manager.progressDialog.dismiss();
		}catch(IllegalArgumentException e){}
		worker.manager.callback.onWorkFinished();
	}
}
