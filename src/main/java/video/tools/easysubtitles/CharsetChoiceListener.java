/*
 * Handles a pick in the reload-encoding list by rereading the open file in that encoding, then
 * closing the list dialog.
 */
package video.tools.easysubtitles;

import android.content.DialogInterface;

/**
 * The chosen position is the CharsetList index to read the file with.
 */
class CharsetChoiceListener implements DialogInterface.OnClickListener {
    final SubtitleEditActivity activity;

    CharsetChoiceListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // reload drops unsaved edits and the undo history, so picking any row discards them.
        activity.reload(which);
        dialog.dismiss();
    }
}
