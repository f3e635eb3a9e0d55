/*
 * Handles a click by attaching a fresh SaveCommand to the activity's subtitle host, which starts
 * the save behind a progress dialog.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.actions.SaveCommand;

        class SaveCommandClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    SaveCommandClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new SaveCommand().attach(activity.subtitleHost);
    }
}
