package video.tools.easysubtitles;

import android.view.View;

        class StartClickListener implements View.OnClickListener {
    final SubtitleEditActivity activity;

    StartClickListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Delegates to the activity, where the video handling lives.
        activity.onVideoClicked();
    }
}
