/*
 * Forwards a click to the editing activity's onReloadClicked(), keeping no state of its own beyond
 * the activity reference.
 */
package video.tools.easysubtitles;

import android.view.View;

        class ReloadClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ReloadClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onReloadClicked();
    }
}
