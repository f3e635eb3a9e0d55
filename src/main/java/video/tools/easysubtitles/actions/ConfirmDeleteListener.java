/*
 * Backs the Yes button of the delete confirmation: the command goes to its host's command stack
 * for execution, and the dialog is then dismissed.
 */
package video.tools.easysubtitles.actions;

import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final DeleteLinesCommand command;

    ConfirmDeleteListener(DeleteLinesCommand command) {
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        command.getHost().getCommandStack().execute(command);
        dialog.dismiss();
    }
}
