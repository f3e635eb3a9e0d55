/*
 * Single-method callback through which a SubtitleNewDialog delivers its resulting file to the
 * caller.
 */
package video.tools.easysubtitles.dialogs;

import video.tools.easysubtitles.model.SubtitleFile;

/**
 * Receives the subtitle that a SubtitleNewDialog created, saved or renamed.
 */
public interface SubtitleCallback {
    void onSubtitle(SubtitleFile subtitle);
}
