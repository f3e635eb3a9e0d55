/*
 * Reverts a ReplaceCommand by writing each recorded original text back at its stored line index,
 * then redraws and notifies. The indices are used as recorded, so they must still point at the
 * same lines.
 */
package video.tools.easysubtitles.actions;

import com.c.a.dialog.ProgressCallback;

class UndoReplaceTask implements ProgressCallback {
    final ReplaceCommand command;

    UndoReplaceTask(ReplaceCommand command) {
        this.command = command;
    }

    @Override
    public void runWork() {
        int count = this.command.matches.size();
        for (int i = 0; i < count; i++) {
            this.command.getHost().getSubtitleFile().getEntry(this.command.matches.get(i).lineIndex).setText(this.command.matches.get(i).originalText);
        }
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void onWorkFinished() {
        this.command.getHost().redraw();
        this.command.notifyListener();
    }
}
