/*
 * Sets one style on every selected entry as an undoable command, saving each previous style so
 * undo() can put it back.
 */
package video.tools.easysubtitles.actions;

import java.util.ArrayList;

public class ApplyStyleCommand extends Command {
    ArrayList<String> oldStyles;
    ArrayList<Integer> indices;
    String style;

    @Override
    public void execute() {
        this.oldStyles = new ArrayList<String>();

        // oldStyles is rebuilt on each run and filled in the same order as indices, so undo()
        // pairs oldStyles.get(i) with indices.get(i).
        for (int i = 0; i < indices.size(); i++) {
            oldStyles.add(this.getHost().getSubtitleFile().getEntry(indices.get(i)).getStyle());
            this.getHost().getSubtitleFile().getEntry(indices.get(i)).setStyle(style);
        }

        this.getHost().getSubtitleFile().markModified();
        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    public void undo() {
        for (int i = 0; i < indices.size(); i++) {
            this.getHost().getSubtitleFile().getEntry(indices.get(i)).setStyle(oldStyles.get(i));

        }

        this.getHost().redraw();
        this.notifyListener();
    }

    @Override
    protected void begin() {
        // The selection's indices are read here, before execution, and reused by both execute()
        // and undo().
        this.indices = this.getHost().getSelection().getItems();
        this.getHost().getCommandStack().execute(this);
    }

    public ApplyStyleCommand setStyle(String style) {
        this.style = style;
        return this;
    }
}
