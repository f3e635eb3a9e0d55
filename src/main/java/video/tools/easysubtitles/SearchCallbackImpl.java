package video.tools.easysubtitles;

import video.tools.easysubtitles.dialogs.FilePickerListener;

        /**
         * Opens the chosen path and cancels the activity's timer when picking finishes.
         */
        class SearchCallbackImpl implements FilePickerListener {
    final EasySubtitleActivity activity;

    SearchCallbackImpl(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(String path) {
        activity.subtitleManager.openFile(path, activity.settings);
    }

    @Override
    public void onFinished() {
        activity.cancelTimer();
    }
}
