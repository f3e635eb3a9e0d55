/*
 * Handles a click by asking the activity's advanced-actions gate and, only when checkEnabled()
 * returns true, showing a ReplaceFragment bound to the activity's subtitle host.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.ReplaceFragment;

        class ConditionalMergeClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ConditionalMergeClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.advancedActions.checkEnabled()) {
            activity.showTool(new ReplaceFragment().setHost(activity.subtitleHost));
        }
    }
}
