/*
 * OK button of SubtitleNewDialog, dispatching on its type: 0 creates a file, 1 saves as, 2
 * renames; any other type does nothing.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class NewDialogOkListener implements DialogInterface.OnClickListener {

    final SubtitleNewDialog owner;

    NewDialogOkListener(SubtitleNewDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (owner.type) {
            case 0:
                // createSubtitle runs directly, while the other two run behind a progress dialog.
                owner.createSubtitle();
                break;
            case 1:
                owner.saveSubtitleAs();
                break;
            case 2:
                owner.renameSubtitle();
                break;
        }
    }
}
