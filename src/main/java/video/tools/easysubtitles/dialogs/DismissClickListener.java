/*
 * Dialog button handler for StyleEditDialog that only dismisses, so unlike the apply button it
 * saves no style.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final StyleEditDialog owner;

    DismissClickListener(StyleEditDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
