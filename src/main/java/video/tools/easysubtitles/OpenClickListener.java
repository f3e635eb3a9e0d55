package video.tools.easysubtitles;

import android.view.View;

        class OpenClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    OpenClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This click only opens the file picker on the activity.
        activity.showOpenDialog();
    }
}
