/*
 * Forwards a click to the editing activity's onUndoClicked(), keeping no state of its own beyond
 * the activity reference.
 */
package video.tools.easysubtitles;

import android.view.View;

        class UndoClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    UndoClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onUndoClicked();
    }
}
