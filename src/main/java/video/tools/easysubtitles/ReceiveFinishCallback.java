/*
 * Closes the intent-receiving activity once loading ends; onLoaded() and onFailed() both call
 * finish(), so either outcome of a load closes it.
 */
package video.tools.easysubtitles;

import video.tools.easysubtitles.data.LoadStateListener;

        class ReceiveFinishCallback implements LoadStateListener {
    final IntentReceiveActivity activity;

    ReceiveFinishCallback(IntentReceiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.finish();
    }

    @Override
    public void onFailed() {
        activity.finish();
    }
}
