/*
 * Handles a click by showing a SmartSyncFragment tool bound to the activity's subtitle host, with
 * no advanced-actions check in front of it.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.SmartSyncFragment;

class TrimActionClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    TrimActionClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTool(new SmartSyncFragment().setHost(activity.subtitleHost));
    }
}
