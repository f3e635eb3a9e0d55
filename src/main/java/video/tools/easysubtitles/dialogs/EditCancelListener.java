/*
 * Cancel button handler for SubtitleEditDialog; it only dismisses the dialog, so no edit command
 * is created.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class EditCancelListener implements DialogInterface.OnClickListener {
   final SubtitleEditDialog owner;

   EditCancelListener(SubtitleEditDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
       }
}
