package video.tools.easysubtitles.data;

/**
 * Told when a delete or a video link ends. Linking always passes true.
 */
public interface ReloadListener {
	public void onResult(boolean success);
}
