/*
 * Adds a StyleItem holding the given text as an undoable command; execute() inserts and sorts the
 * entries, then records where the item landed so undo() can remove it.
 */
package video.tools.easysubtitles.actions;

import video.tools.easysubtitles.model.StyleItem;

public class AddLineCommand extends Command {
    String text;
    int entryId;

    @Override
    protected void execute() {
        this.getHost().getSelection().resetMode();
        this.getHost().getSubtitleFile().addEntry(new StyleItem().setText(text));
        this.getHost().getSubtitleFile().sortEntries();
        // The index is found by text after sorting, since sortEntries() can move the new item away
        // from where addEntry() put it.
        this.entryId = this.getHost().getSubtitleFile().indexOfText(text);
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void undo() {
        this.getHost().getSelection().resetMode();
        this.getHost().getSubtitleFile().getEntries().remove(entryId);
        this.getHost().getSubtitleFile().sortEntries();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        this.getHost().getCommandStack().execute(this);
    }

    public AddLineCommand setText(String text) {
        this.text = text;
        return this;
    }
}
