/*
 * Backs the No button of the delete confirmation by cancelling the dialog, so the command never
 * reaches the command stack.
 */
package video.tools.easysubtitles.actions;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLinesCommand command;

    CancelDeleteListener(DeleteLinesCommand command) {
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
