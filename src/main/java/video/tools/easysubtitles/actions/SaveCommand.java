/*
 * Saves the subtitle file behind a progress dialog. begin() starts the SaveTask directly without
 * the command stack, so a save is never recorded and the empty execute() and undo() are not
 * reached through undo or redo.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressDialogManager;

import video.tools.easysubtitles.R;

public class SaveCommand extends Command {
    int result;

    @Override
    public void execute() {

    }

    @Override
    public void undo() {
    }

    @Override
    protected void begin() {
        ProgressDialogManager dialog = new ProgressDialogManager(this.getHost().getContext());
        dialog.setCallback(new SaveTask(this));
        dialog.setTitle(this.getHost().getContext().getString(R.string.MsgProcessingSaving));
        dialog.setMessage(this.getHost().getContext().getString(R.string.MsgWait));
        dialog.start();
    }
}
