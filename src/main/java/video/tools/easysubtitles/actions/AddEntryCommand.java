package video.tools.easysubtitles.actions;

import video.tools.easysubtitles.model.SubtitleItem;

public class AddEntryCommand extends Command {
    String start;
    String begin;
    String style;
    String text;
    int entryId;

    @Override
    protected void execute() {
        this.getHost().getSelection().resetMode();
        this.getHost().getSubtitleFile().addEntry(new SubtitleItem(start, begin, text).setStyle(style));
        this.getHost().getSubtitleFile().sortEntries();
        // The index is looked up after sorting because sorting can move the new entry; undo
        // removes at this index.
        this.entryId = this.getHost().getSubtitleFile().indexOfEntry(start, begin, text);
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

    /**
     * This only stores the values; the entry is added when the stack runs the command.
     */
    public AddEntryCommand setEntry(String start, String begin, String text, String style) {
        this.start = start;
        this.begin = begin;
        this.style = style;
        this.text = text;
        return this;
    }
}
