/*
 * Show listener for HelpDialog that loads the help page once the dialog's WebView can be found.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class HelpShowListener implements DialogInterface.OnShowListener {
   final HelpDialog owner;

   HelpShowListener(HelpDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onShow(DialogInterface dialog) {
       owner.loadPage();
     }
}
