/*
 * Receives the position each time SubtitleSelection adds or replaces a selected item.
 */
package video.tools.easysubtitles.model;

public interface SelectionListener {
	void onItemToggled(int position);
}
