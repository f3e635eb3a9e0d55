/*
 * Routes the file produced by an editor file action back into SubtitleEditActivity, which makes it
 * the document and empties the undo stack.
 */
package video.tools.easysubtitles;

import video.tools.easysubtitles.data.SubtitleSelectionListener;
import video.tools.easysubtitles.model.SubtitleFile;

/**
 * After save as, rename or merge, the editor shows the resulting file.
 */
class EditorSubtitleListener implements SubtitleSelectionListener {
    final SubtitleEditActivity activity;

    EditorSubtitleListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubtitleSelected(SubtitleFile sub) {
        activity.showSubtitle(sub);
    }
}
