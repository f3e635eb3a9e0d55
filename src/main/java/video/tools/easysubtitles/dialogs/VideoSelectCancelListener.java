/*
 * Cancel button of the video select dialog; it only dismisses, so no file changes and onFinished
 * is not called.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class VideoSelectCancelListener implements DialogInterface.OnClickListener {

    final VideoAssociateDialog owner;

    VideoSelectCancelListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
