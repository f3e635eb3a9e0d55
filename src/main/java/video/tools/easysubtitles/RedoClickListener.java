/*
 * Forwards a click to the editing activity's onRedoClicked(), keeping no state of its own beyond
 * the activity reference.
 */
package video.tools.easysubtitles;

import android.view.View;

        class RedoClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    RedoClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRedoClicked();
    }
}
