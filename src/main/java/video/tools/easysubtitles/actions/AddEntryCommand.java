/*
 * Adds one timed subtitle entry as an undoable command: begin() routes it through the command
 * stack, execute() inserts the entry and sorts, and undo() removes it again by the index found
 * after sorting.
 */
package video.tools.easysubtitles.actions;

import video.tools.easysubtitles.model.SubtitleItem;

public class AddEntryCommand extends Command {
    String text;
    String startText;
    String style;
    String endText;
    int entryId;

    @Override
    protected void execute() {
        this.getHost().getSelection().resetMode();
        this.getHost().getSubtitleFile().addEntry(new SubtitleItem(text, startText, endText).setStyle(style));
        this.getHost().getSubtitleFile().sortEntries();
        // Sorting can move the new entry, so its position is looked up by content afterwards;
        // undo() removes by this index.
        this.entryId = this.getHost().getSubtitleFile().indexOfEntry(text, startText, endText);
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void undo() {
        this.getHost().getSelection().resetMode();
        // A redo runs execute() again, which builds a new item and records a fresh index for the
        // next undo.
        this.getHost().getSubtitleFile().getEntries().remove(entryId);
        this.getHost().getSubtitleFile().sortEntries();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        this.getHost().getCommandStack().execute(this);
    }

    public AddEntryCommand setEntry(String text, String startText, String endText, String style) {
        this.text = text;
        this.startText = startText;
        this.style = style;
        this.endText = endText;
        return this;
    }
}
