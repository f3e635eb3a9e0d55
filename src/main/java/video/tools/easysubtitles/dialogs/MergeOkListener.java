/*
 * OK button of MergeDialog; it starts the progress dialog, whose work runs the merge steps from
 * runStep(0).
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class MergeOkListener implements DialogInterface.OnClickListener {

    final MergeDialog owner;

    MergeOkListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.showProcessing();
    }
}
