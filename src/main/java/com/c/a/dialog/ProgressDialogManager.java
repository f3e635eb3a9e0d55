/*
 * Runs a ProgressCallback's work off the UI thread behind a non-cancelable progress dialog. start
 * shows the dialog, launches a WorkerThread and schedules a RefreshTask each second that appends
 * the callback's percentage. WorkerHandler then sets finished, dismisses the dialog and calls
 * onWorkFinished. The callback must be set before start.
 */
package com.c.a.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

public class ProgressDialogManager {

	private Context context;
	ProgressCallback callback;
	ProgressDialog progressDialog;
	private String title;

	/**
	 * Bound to the looper of the thread that builds the manager, which is where refreshes run.
	 */
	Handler handler = new Handler();
	String message;
	boolean finished;



	public ProgressDialogManager(Context context) {
		super();
		this.context = context;
		message = "";
	}

	public void setCallback(ProgressCallback callback) {
		this.callback = callback;
	}

	// ************************************************************************************************
	// ** Show progress dialog and run work on separate thread
	// ************************************************************************************************
	public void start(){
		finished = false;
		progressDialog = ProgressDialog.show(context, title, message,true,false);
		new WorkerThread(this).start();
		scheduleRefresh();
		
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	final void scheduleRefresh() {
		if(!finished) {
			Log.d("PROGRESS_DIALOG","Refreshing");
			handler.postDelayed(new RefreshTask(this), 1000);
		}
	}
}
