package video.tools.easysubtitles;

import video.tools.easysubtitles.dialogs.FilePickerListener;

        /**
         * Opens the chosen path and reloads the activity's lists when picking finishes.
         */
        class SearchCallbackImpl implements FilePickerListener {
    final EasySubtitleActivity activity;

    SearchCallbackImpl(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPathSelected(String path) {
        activity.subtitleLoader.openFile(path, activity.settings);
    }

    @Override
    public void onFinished() {
        activity.reloadLists();
    }
}
