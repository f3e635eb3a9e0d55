/*
 * Handles a click by opening a HelpDialog built on the home activity's context; no state of the
 * activity is read or changed.
 */
package video.tools.easysubtitles;

import android.view.View;

import video.tools.easysubtitles.dialogs.HelpDialog;

        class ExportClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    ExportClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new HelpDialog(activity.getContext()).show();
    }
}
