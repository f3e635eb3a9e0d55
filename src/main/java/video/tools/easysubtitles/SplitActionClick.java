/*
 * Handles a click by showing a ShiftFragment tool bound to the activity's subtitle host, with no
 * advanced-actions check in front of it.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.ShiftFragment;

class SplitActionClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    SplitActionClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTool(new ShiftFragment().setHost(activity.subtitleHost));
    }
}
