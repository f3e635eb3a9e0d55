/*
 * Base for undoable editor commands: attach() resets the result code, stores the host and calls
 * begin(), which subclasses use to check preconditions and usually hand the command to the host's
 * command stack. Commands report completion through notifyListener(), and the stack relies on that
 * call to record them.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;
import com.c.a.dialog.ProgressDialogManager;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.model.SubtitleHost;

public abstract class Command {
    SubtitleHost host;
    CommandListener listener;
    int resultCode;

    public void attach(SubtitleHost host) {
        this.resultCode = 0;
        this.host = host;
        this.begin();
    }

    public Command setListener(CommandListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs the callback behind a progress dialog titled with the processing and wait messages.
     */
    protected void showProgress(ProgressCallback callback) {
        ProgressDialogManager dialog = new ProgressDialogManager(this.getHost().getContext());
        dialog.setCallback(callback);
        dialog.setTitle(this.getHost().getContext().getString(R.string.MsgProcessing));
        dialog.setMessage(this.getHost().getContext().getString(R.string.MsgWait));
        dialog.start();
    }

    protected SubtitleHost getHost() {
        return this.host;
    }

    protected void notifyListener() {
        if (this.listener != null) {
            this.listener.onCommandFinished(this, this.resultCode);
        }
    }

    protected abstract void execute();

    protected abstract void undo();

    protected abstract void begin();
}
