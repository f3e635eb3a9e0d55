/*
 * OK button handler for SubtitleEditDialog: saveFields reads the edited fields and attaches an
 * EditLineCommand for the dialog's position, and then the dialog is dismissed.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class EditSaveListener implements DialogInterface.OnClickListener {
   final SubtitleEditDialog owner;

   EditSaveListener(SubtitleEditDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
          
          SubtitleEditDialog.saveFields(owner.view, owner.subtitles, owner.position, owner.project);
          
          dialog.dismiss();
        }
}
