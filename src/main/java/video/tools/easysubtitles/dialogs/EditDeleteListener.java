/*
 * Delete button handler for SubtitleEditDialog; it calls deleteItem, which dismisses the dialog
 * and attaches a DeleteLinesCommand for the edited entry.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class EditDeleteListener implements DialogInterface.OnClickListener {
   final SubtitleEditDialog owner;

   EditDeleteListener(SubtitleEditDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
            owner.deleteItem();
          }
   }
