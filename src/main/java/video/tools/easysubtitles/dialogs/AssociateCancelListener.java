/*
 * Cancel button handler for VideoAssociateDialog's file chooser; it only dismisses, so no callback
 * fires and the owner is untouched.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class AssociateCancelListener implements DialogInterface.OnClickListener {

    final VideoAssociateDialog owner;

    AssociateCancelListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
