/*
 * Listener set on a command being undone; when it finishes, only the stack's own listener is
 * refreshed and the command list stays unchanged.
 */
package video.tools.easysubtitles.actions;

class RedoListener implements CommandListener {
    final CommandStack stack;

    RedoListener(CommandStack stack) {
        this.stack = stack;
    }

    @Override
    public void onCommandFinished(Command command, int i) {
        stack.notifyListener();
    }
}
