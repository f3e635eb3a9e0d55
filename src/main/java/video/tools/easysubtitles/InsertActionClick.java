/*
 * Handles a click by showing an EditorHost tool bound to the activity's subtitle host, with no
 * advanced-actions check in front of it.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.editor.EditorHost;

class InsertActionClick implements View.OnClickListener {
    final SubtitleEditActivity activity;

    InsertActionClick(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showTool(new EditorHost().setHost(activity.subtitleHost));
    }
}
