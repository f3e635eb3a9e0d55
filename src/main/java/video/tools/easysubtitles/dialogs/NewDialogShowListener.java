/*
 * Postpones SubtitleNewDialog's view setup by calling its initView from the dialog's show
 * callback.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class NewDialogShowListener implements DialogInterface.OnShowListener {

    final SubtitleNewDialog owner;

    NewDialogShowListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The chooser, name and type views exist only once the dialog is shown.
        owner.initView();
    }
}
