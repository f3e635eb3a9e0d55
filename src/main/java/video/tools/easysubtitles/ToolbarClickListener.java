/*
 * Forwards a click to the home activity's reloadAds(); the clicked view itself is not read.
 */
package video.tools.easysubtitles;

import android.view.View;

        class ToolbarClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    ToolbarClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.reloadAds();
    }
}
