/*
 * Bridges MergeDialog to the progress dialog: runWork starts the step chain at 0, progress always
 * reads 0, and onWorkFinished hands over the result only when done is set.
 */
package video.tools.easysubtitles.dialogs;

import com.c.a.dialog.ProgressCallback;

class MergeProgressListener implements ProgressCallback {

    final MergeDialog owner;

    MergeProgressListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void runWork() {
        owner.runStep(0);
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public void onWorkFinished() {
        if (owner.done)
            owner.callback.onMerged(owner.mergedResult);
    }
}
