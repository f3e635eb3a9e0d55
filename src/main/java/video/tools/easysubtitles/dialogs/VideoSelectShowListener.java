/*
 * Fills in and wires the video select dialog's views once it is shown, through
 * setupVideoSelectView.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class VideoSelectShowListener implements DialogInterface.OnShowListener {

    final VideoAssociateDialog owner;

    VideoSelectShowListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        owner.setupVideoSelectView();
    }
}
