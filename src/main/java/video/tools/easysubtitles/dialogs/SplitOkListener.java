/*
 * OK button handler for SplitDialog that starts the split through runSplit, using the times
 * currently typed into the fields.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class SplitOkListener implements DialogInterface.OnClickListener {
   final SplitDialog owner;

   SplitOkListener(SplitDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
          owner.runSplit();
      }
   }
