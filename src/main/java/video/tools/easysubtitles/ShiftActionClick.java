/*
 * Handles a click by showing a FixOverlapAction tool bound to the activity's subtitle host, with
 * no advanced-actions check in front of it.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.FixOverlapAction;

class ShiftActionClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ShiftActionClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTool(new FixOverlapAction().setHost(activity.subtitleHost));
    }
}
