/*
 * Handles a click by installing a SaveCallback as the settings listener before showing the
 * advanced menu, so a file picked there gets opened.
 */
package video.tools.easysubtitles;

import android.view.View;

        class SaveClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    SaveClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.settings.setListener(new SaveCallback(this));
        activity.settings.showAdvancedMenu();
    }
}
