/*
 * Receives the merged SubtitleFile once MergeDialog's steps have all finished.
 */
package video.tools.easysubtitles.dialogs;

import video.tools.easysubtitles.model.SubtitleFile;

public interface MergeResultHandler {

    void onMerged(SubtitleFile newSubtitle);
}
