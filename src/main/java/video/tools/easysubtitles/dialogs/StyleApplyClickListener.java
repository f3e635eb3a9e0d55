/*
 * Apply button of StyleEditDialog: saves the style from the owner's view, subtitles, position and
 * project through the static saveStyle, and only then dismisses.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class StyleApplyClickListener implements DialogInterface.OnClickListener {

    final StyleEditDialog owner;

    StyleApplyClickListener(StyleEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StyleEditDialog.saveStyle(owner.view, owner.subtitles, owner.position, owner.project);
        dialog.dismiss();
    }
}
