/*
 * Cancel button handler for SplitDialog; it dismisses the dialog without starting the split task.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class SplitCancelListener implements DialogInterface.OnClickListener {
   final SplitDialog owner;

   SplitCancelListener(SplitDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
      }
   }
