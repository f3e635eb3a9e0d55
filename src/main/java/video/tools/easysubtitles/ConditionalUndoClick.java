/*
 * Handles a click by stepping the activity's command stack back one command behind the
 * advanced-actions gate; the stack itself does nothing when no command remains to undo.
 */
package video.tools.easysubtitles;

import android.view.View;

        class ConditionalUndoClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ConditionalUndoClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // undo() is called only when checkEnabled() returns true.
        if (activity.advancedActions.checkEnabled()) {
            activity.commandStack.undo();
        }
    }
}
