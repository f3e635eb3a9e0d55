package video.tools.easysubtitles;

import android.view.View;

        class ResumeClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    ResumeClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This click only reloads the history and favourites lists.
        activity.reloadLists();
    }
}
