/*
 * Show listener that calls NewFileDialog.onDialogShown, so that work runs only after the dialog
 * window is on screen.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class ConfirmShowListener implements DialogInterface.OnShowListener {
   final NewFileDialog owner;

   ConfirmShowListener(NewFileDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onShow(DialogInterface dialog) {
         owner.onDialogShown();
      }
}
