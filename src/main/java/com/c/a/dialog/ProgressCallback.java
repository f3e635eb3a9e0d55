package com.c.a.dialog;

public interface ProgressCallback {
	
	/**
	 * Do your work (likely lengthy) in this method
	 * 
	 * Note: This method is run within a separate thread. This means that if you access Android
	 * view elements or do other things that depend on the main UI thread then there's likely 
	 * to be an exception.
	 * 
	 * Use the method onWorkFinished instead to do UI operations or other operations that should
	 * run after the work has completed
	 */
	public void runWork();
	
	/**
	 * You should implement this method in order to return the currently completed % of your work
	 * @return a number between 0 and 100
	 */
	public int getProgress();
	
	/**
	 * This is called just after runWork() and is guaranteed to be in the parent UI thread
	 */
	public void onWorkFinished();
}
