/*
 * Handles a click by attaching a fresh DeleteLinesCommand to the activity's subtitle host, which
 * starts that command's selection and confirmation checks in begin().
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.actions.DeleteLinesCommand;

        class DeleteLinesClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    DeleteLinesClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new DeleteLinesCommand().attach(activity.subtitleHost);
    }
}
