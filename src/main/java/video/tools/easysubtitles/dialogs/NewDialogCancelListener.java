/*
 * Cancel button of SubtitleNewDialog; it only dismisses, so no file is created, saved or renamed
 * and no callback runs.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class NewDialogCancelListener implements DialogInterface.OnClickListener {

    final SubtitleNewDialog owner;

    NewDialogCancelListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
