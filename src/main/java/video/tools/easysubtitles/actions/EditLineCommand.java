package video.tools.easysubtitles.actions;

import video.tools.easysubtitles.model.SubtitleItem;

public class EditLineCommand extends Command {
    String startTime;
    String text;
    String style;
    String oldStart;
    String oldText;
    String oldEnd;
    String oldStyle;
    String endTime;
    int lineIndex;
    int newIndex;

    @Override
    protected void execute() {
        SubtitleItem entry = this.getHost().getSubtitleFile().getEntry(lineIndex);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setText(startTime);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setStyle(text);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setStartText(endTime);
        this.getHost().getSubtitleFile().getEntry(lineIndex).setEndText(style);
        this.getHost().getSubtitleFile().sortEntries();
        // The index is found after sorting because the edited entry can move; undo works on that
        // index.
        this.newIndex = this.getHost().getSubtitleFile().getEntries().indexOf(entry);
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void undo() {
        this.getHost().getSubtitleFile().getEntry(newIndex).setText(oldText);
        this.getHost().getSubtitleFile().getEntry(newIndex).setStyle(oldStart);
        // A Style line has no times to give back.
        if (this.getHost().getSubtitleFile().getEntry(newIndex).getType() != 2) {
            this.getHost().getSubtitleFile().getEntry(newIndex).setStartText(oldEnd);
            this.getHost().getSubtitleFile().getEntry(newIndex).setEndText(oldStyle);
        }
        this.getHost().getSubtitleFile().sortEntries();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        // Old values are saved before the first run so undo can restore them.
        oldStart = ((SubtitleItem) this.getHost().getSubtitleFile().getEntries().get(this.lineIndex)).getStyle();
        oldText = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getText();
        oldEnd = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getStartText();
        oldStyle = this.getHost().getSubtitleFile().getEntry(this.lineIndex).getEndText();
        this.getHost().getCommandStack().execute(this);
    }

    /**
     * This only stores the arguments; begin() saves the old values and runs the edit through the
     * stack.
     */
    public EditLineCommand setEntry(int index, String start, String end, String style, String text) {
        this.lineIndex = index;
        this.startTime = start;
        this.endTime = end;
        this.style = style;
        this.text = text;
        return this;
    }
}
