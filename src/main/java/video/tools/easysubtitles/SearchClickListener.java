package video.tools.easysubtitles;

import android.view.View;

        class SearchClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    SearchClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity, where the style handling lives.
        activity.onStyleClicked();
    }
}
