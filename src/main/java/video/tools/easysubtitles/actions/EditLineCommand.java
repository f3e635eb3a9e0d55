/*
 * Replaces one entry's text, style and times as an undoable command. begin() snapshots the old
 * values at lineIndex before handing the command to the stack; execute() writes the new values and
 * sorts, and undo() writes the old ones back at the entry's post-sort position.
 */
package video.tools.easysubtitles.actions;

import video.tools.easysubtitles.model.SubtitleItem;

public class EditLineCommand extends Command {
    String text;
    String style;
    String endTime;
    String oldStyle;
    String oldText;
    String oldStart;
    String oldEnd;
    String startTime;
    int lineIndex;
    int newIndex;

    @Override
    protected void execute() {
        SubtitleItem entry = this.getHost().getSubtitleFile().getEntry(lineIndex);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setText(text);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setStyle(style);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setStartText(startTime);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setEndText(endTime);
        this.getHost().getSubtitleFile().sortEntries();
        // Sorting can move the edited entry, so its new position is found by identity and kept for
        // undo(); an entry edited at index 4 may land at index 1.
        this.newIndex = this.getHost().getSubtitleFile().getEntries().indexOf(entry);
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void undo() {
        this.getHost().getSubtitleFile().getEntry(newIndex).setText(oldText);
        this.getHost().getSubtitleFile().getEntry(newIndex).setStyle(oldStyle);
        // A Style line has no times to give back.
        if (this.getHost().getSubtitleFile().getEntry(newIndex).getType() != 2) {
            this.getHost().getSubtitleFile().getEntry(newIndex).setStartText(oldStart);
            this.getHost().getSubtitleFile().getEntry(newIndex).setEndText(oldEnd);
        }
        this.getHost().getSubtitleFile().sortEntries();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        // The old values must be read here, before execute() changes them, since neither execute()
        // nor undo() reads them from the file again.
        oldStyle = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getStyle();
        oldText = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getText();
        oldStart = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getStartText();
        oldEnd = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getEndText();
        this.getHost().getCommandStack().execute(this);
    }

    public EditLineCommand setEntry(int index, String text, String startTime, String endTime, String style) {
        this.lineIndex = index;
        this.text = text;
        this.startTime = startTime;
        this.endTime = endTime;
        this.style = style;
        return this;
    }
}
