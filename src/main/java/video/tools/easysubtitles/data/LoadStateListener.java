/*
 * Told whether an attempt to open or load a subtitle succeeded or failed.
 */
package video.tools.easysubtitles.data;

public interface LoadStateListener {
	void onLoaded();
	void onFailed();
}
