/*
 * Bridges SubtitleLoader's outcome back to the launcher; success and failure both refresh its
 * history and favourite lists.
 */
package video.tools.easysubtitles;

import video.tools.easysubtitles.data.LoadStateListener;

/**
 * Whether a file opened or not, the history may have changed, so the lists are reloaded.
 */
class HistoryReloadListener implements LoadStateListener {
    final EasySubtitleActivity activity;

    HistoryReloadListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded() {
        activity.reloadLists();
    }

    @Override
    public void onFailed() {
        activity.reloadLists();
    }
}
