/*
 * OK button of the video select dialog, handing the checked radio option to
 * VideoAssociateDialog.onVideoSelectConfirmed.
 */
package video.tools.easysubtitles.dialogs;

import android.content.DialogInterface;

class VideoSelectOkListener implements DialogInterface.OnClickListener {

    final VideoAssociateDialog owner;

    VideoSelectOkListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.onVideoSelectConfirmed();
    }
}
