package video.tools.easysubtitles.actions;

import java.util.ArrayList;

/**
 * Keeps the undo history: a command is recorded only when it reports success through the
 * ExecuteListener set in execute(), and position counts how many commands at the end of the list
 * have been undone.
 */
public class CommandStack {
    ArrayList<Command> commands = new ArrayList<Command>();
    StackChangeListener listener;
    // number of commands at the end of the list that are currently reverted
    int position = 0;

    public void execute(Command command) {
        command.setListener(new ExecuteListener(this));
        command.execute();
    }

    public void undo() {
        if (commands.size() - position > 0) {
            position++;
            // With three commands and position 0, undo sets position to 1 and reverts index 2; a
            // following redo sets it back to 0 and re-executes index 2.
            commands.get(commands.size() - position).setListener(new RedoListener(this)).undo();
        }
    }

    public void redo() {
        if (position > 0) {
            position--;
            commands.get(commands.size() - position - 1).setListener(new UndoListener(this)).execute();
        }
    }

    public void clear() {
        int count = commands.size();
        for (int i = 0; i < count; i++) {
            commands.remove(0);
        }
        position = 0;

        this.notifyListener();
    }

    public CommandStack setListener(StackChangeListener listener) {
        this.listener = listener;
        this.notifyListener();
        return this;
    }

    public void notifyListener() {
        if (listener != null) {
            // Reports the undoable and redoable counts, for example 2 and 1 when three commands
            // are stored and one is undone.
            this.listener.onStackChanged(commands.size() - position, position);
        }
    }
}
