/*
 * Defers VideoAssociateDialog's chooser setup until the dialog is shown, because initFileChooser
 * looks up views in the shown dialog.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class AssociateShowListener implements DialogInterface.OnShowListener {

    final VideoAssociateDialog owner;

    AssociateShowListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.initFileChooser();
    }
}
