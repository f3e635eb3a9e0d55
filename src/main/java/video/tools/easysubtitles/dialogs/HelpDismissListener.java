/*
 * OK button handler for HelpDialog; dismissing the dialog is all it does.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class HelpDismissListener implements DialogInterface.OnClickListener {
   final HelpDialog owner;

   HelpDismissListener(HelpDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
      }
   }
