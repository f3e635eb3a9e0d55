/*
 * Handles a click by asking the activity's advanced-actions gate and, only when checkEnabled()
 * returns true, showing a SearchFragment bound to the activity's subtitle host.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.SearchFragment;

        class ConditionalSplitClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    ConditionalSplitClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.advancedActions.checkEnabled()) {
            activity.showTool(new SearchFragment().setHost(activity.subtitleHost));
        }
    }
}
