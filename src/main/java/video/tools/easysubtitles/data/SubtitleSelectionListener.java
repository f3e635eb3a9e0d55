package video.tools.easysubtitles.data;

import video.tools.easysubtitles.model.SubtitleFile;

/**
 * Receives a non-null subtitle from new, save as, rename or merge.
 */
public interface SubtitleSelectionListener {
	void onSubtitleSelected(SubtitleFile sub);
}
