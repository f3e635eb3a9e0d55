/*
 * Defers MergeDialog's view setup until the dialog is shown, when its inflated choosers and
 * spinner can be looked up.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class MergeShowListener implements DialogInterface.OnShowListener {

    final MergeDialog owner;

    MergeShowListener(MergeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.initMergeDialog();
    }
}
