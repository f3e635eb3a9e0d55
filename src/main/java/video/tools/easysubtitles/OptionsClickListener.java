/*
 * Forwards a click straight to the editing activity's onOptionsClicked(), so the options behaviour
 * lives in the activity rather than here.
 */
package video.tools.easysubtitles;

import android.view.View;

        class OptionsClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    OptionsClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onOptionsClicked();
    }
}
