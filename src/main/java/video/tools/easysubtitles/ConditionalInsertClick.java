/*
 * Handles a click by asking the activity's advanced-actions gate and, only when checkEnabled()
 * returns true, showing a MultiSelectFragment bound to the activity's subtitle host.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.MultiSelectFragment;

        class ConditionalInsertClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ConditionalInsertClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.advancedActions.checkEnabled()) {
            activity.showTool(new MultiSelectFragment().setHost(activity.subtitleHost));
        }
    }
}
