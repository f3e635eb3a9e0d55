/*
 * Cancel button of MergeDialog; it only dismisses, so no merge runs and the result handler is
 * never called.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class MergeCancelListener implements DialogInterface.OnClickListener {

    final MergeDialog owner;

    MergeCancelListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
