/*
 * On loading MergeDialog's second file, stores it as secondSubtitles and runs step 3, which merges
 * both; a failed load does nothing.
 */
package video.tools.easysubtitles.dialogs;

import video.tools.easysubtitles.data.LoadStateListener;

class SecondMergeFileListener implements LoadStateListener {

    final MergeDialog owner;

    SecondMergeFileListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.secondSubtitles = owner.loader.getSubtitle();
        owner.runStep(3);
    }

    @Override
    public void onFailed() {
    }
}
