package video.tools.easysubtitles;

import com.c.a.dialog.DialogCallback;

import video.tools.easysubtitles.model.SubtitleHistory;

        class ProcessingCallback implements DialogCallback {
    final EasySubtitleActivity activity;

    ProcessingCallback(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveClick() {
        // Yes clears the stored history, then reloads the lists; No does nothing.
        SubtitleHistory.clearHistory(activity.getContext());
        activity.reloadLists();
    }

    @Override
    public void onNegativeClick() {

    }
}
