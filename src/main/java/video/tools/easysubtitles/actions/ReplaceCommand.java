/*
 * Replaces a literal search term in every line of type 1 as an undoable command. Both execute()
 * and undo() run as tasks behind a progress dialog, and the command reports finishing from those
 * tasks.
 */
package video.tools.easysubtitles.actions;

import java.util.ArrayList;

public class ReplaceCommand extends Command {
    String search;
    String replacement;
    ArrayList<ReplaceMatch> matches;

    @Override
    public void execute() {
        this.showProgress(new ReplaceTask(this));
    }

    @Override
    public void undo() {
        this.showProgress(new UndoReplaceTask(this));
    }

    @Override
    protected void begin() {
        this.getHost().getCommandStack().execute(this);
    }

    public Command setArgs(String term, String replacement) {
        this.search = term;
        this.replacement = replacement;
        return this;
    }
}
