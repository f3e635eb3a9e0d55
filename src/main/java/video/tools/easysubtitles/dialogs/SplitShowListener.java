/*
 * Show listener that fills SplitDialog's time fields once the dialog and its views exist.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class SplitShowListener implements DialogInterface.OnShowListener {
   final SplitDialog owner;

   SplitShowListener(SplitDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onShow(DialogInterface dialog) {
       owner.fillSplitTime();
     }
}
