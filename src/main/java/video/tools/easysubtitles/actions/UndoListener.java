/*
 * Listener set on a command being redone; when it finishes, the stack only refreshes its listener
 * and does not record the command again.
 */
package video.tools.easysubtitles.actions;

class UndoListener implements CommandListener {
    final CommandStack stack;

    UndoListener(CommandStack stack) {
        this.stack = stack;
    }

    @Override
    public void onCommandFinished(Command command, int i) {
        stack.notifyListener();
    }
}
