/*
 * Decides what the editor does after a delete or a video link, judged by whether the current file
 * still exists on disk.
 */
package video.tools.easysubtitles;

import java.io.File;

import video.tools.easysubtitles.data.ReloadListener;

/**
 * After a delete the file is gone and the editor closes; after linking a video the file may
 * have moved, so the title is updated.
 */
class EditorReloadListener implements ReloadListener {
    final SubtitleEditActivity activity;

    EditorReloadListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success) {
        // success is never read: only the file's presence counts, so a failed delete keeps the
        // editor open and just refreshes its title.
        if (new File(activity.subtitleFile.getFilePath()).exists())
            activity.updateState();
        else
            activity.finish();
    }
}
