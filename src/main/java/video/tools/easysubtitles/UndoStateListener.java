/*
 * Keeps the undo/redo buttons and the title in step with the command stack after every change it
 * reports.
 */
package video.tools.easysubtitles;

import video.tools.easysubtitles.actions.StackChangeListener;

/**
 * Undo needs an applied command and redo a reverted one.
 */
class UndoStateListener implements StackChangeListener {
    final SubtitleEditActivity activity;

    UndoStateListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStackChanged(int size, int position) {
        // Both undo buttons follow the stack size; redo follows position.
        activity.findViewById(R.id.bUndo).setEnabled(size > 0);
        activity.findViewById(R.id.bUndoPremium).setEnabled(size > 0);
        activity.findViewById(R.id.bRedo).setEnabled(position > 0);
        activity.updateState();
    }
}
