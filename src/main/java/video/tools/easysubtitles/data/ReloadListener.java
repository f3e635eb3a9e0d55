package video.tools.easysubtitles.data;

/**
 * Told when a delete or validation ends. Validation always passes true.
 */
public interface ReloadListener {
	public void onResult(boolean success);
}
