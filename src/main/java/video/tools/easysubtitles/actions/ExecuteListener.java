package video.tools.easysubtitles.actions;

class ExecuteListener implements CommandListener {
    final CommandStack stack;

    ExecuteListener(CommandStack stack) {
        this.stack = stack;
    }

    @Override
    public void onCommandFinished(Command command, int i) {
        // A nonzero result only refreshes the listener, and the command is not recorded.
        if (i != 0) {
            stack.notifyListener();
        } else {
            // a new command discards every reverted command before it is recorded
            int count = stack.commands.size();
            // Removing at the first reverted index drops exactly the last position items: size 5
            // and position 2 leave 3.
            for (int j = stack.commands.size() - stack.position; j < count; j++) {
                stack.commands.remove(count - stack.position);
            }
            stack.position = 0;
            stack.commands.add(command);
            stack.notifyListener();
        }
    }
}
