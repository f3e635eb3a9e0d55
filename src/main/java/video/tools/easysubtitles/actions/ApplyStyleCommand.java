package video.tools.easysubtitles.actions;

import java.util.ArrayList;

public class ApplyStyleCommand extends Command {
    ArrayList<String> oldTexts;
    ArrayList<Integer> indices;
    ApplyStyleCommand self;
    String text;

    @Override
    public void execute() {
        this.oldTexts = new ArrayList<String>();

        for (int i = 0; i < indices.size(); i++) {
            // Old styles are kept in selection order, so undo restores each one by matching
            // position i.
            oldTexts.add(this.getHost().getSubtitleFile().getEntry(indices.get(i)).getStyle());
            this.getHost().getSubtitleFile().getEntry(indices.get(i)).setStyle(text);
        }

        this.getHost().getSubtitleFile().markModified();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    public void undo() {
        for (int i = 0; i < indices.size(); i++) {
            this.getHost().getSubtitleFile().getEntry(indices.get(i)).setStyle(oldTexts.get(i));

        }

        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        this.self = this;
        // The selection is taken once here, so every later execute reuses these indices even if
        // the selection changes.
        this.indices = this.getHost().getSelection().getItems();
        this.getHost().getCommandStack().execute(this.self);
    }

    public ApplyStyleCommand setText(String text) {
        this.text = text;
        return this;
    }
}
