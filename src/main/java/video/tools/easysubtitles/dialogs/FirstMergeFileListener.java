/*
 * On loading MergeDialog's first file, stores the loader's result as firstSubtitles and moves to
 * step 2, loading the second file.
 */
package video.tools.easysubtitles.dialogs;

import video.tools.easysubtitles.data.LoadStateListener;

class FirstMergeFileListener implements LoadStateListener {

    final MergeDialog owner;

    FirstMergeFileListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded() {
        owner.firstSubtitles = owner.loader.getSubtitle();
        owner.runStep(2);
    }

    @Override
    public void onFailed() {

    }
}
