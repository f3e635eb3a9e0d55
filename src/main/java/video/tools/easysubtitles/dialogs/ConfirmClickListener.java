/*
 * Button handler for NewFileDialog that closes the dialog and, when a listener was set, reports
 * that the dialog finished; with no listener, the click only dismisses.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener {
   final NewFileDialog owner;

   ConfirmClickListener(NewFileDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
         dialog.dismiss();
         if (owner.listener != null) {
            owner.listener.onFinished();
         }
         }
}
