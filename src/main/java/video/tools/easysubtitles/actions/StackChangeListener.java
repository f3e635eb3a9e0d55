/*
 * Receives the stack's counts of undoable and redoable commands after each change.
 */
package video.tools.easysubtitles.actions;

public interface StackChangeListener {
    void onStackChanged(int size, int position);
}
