/*
 * Maps the position picked in the file-actions list to the matching AdvancedActions call, always
 * on the editor's current subtitleFile.
 */
package video.tools.easysubtitles;

import android.content.DialogInterface;

/**
 * Cases follow the item order in onOptionsClicked.
 */
class FileActionListener implements DialogInterface.OnClickListener {
    final SubtitleEditActivity activity;

    FileActionListener(SubtitleEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed before the action runs, so any dialog the action opens is not stacked on this
        // list.
        dialog.dismiss();
        switch (which) {
            case 0:
                activity.advancedActions.saveSubtitleAs(activity.subtitleFile);
                break;
            case 1:
                activity.advancedActions.renameSubtitle(activity.subtitleFile);
                break;
            case 2:
                activity.advancedActions.mergeSubtitle(activity.subtitleFile);
                break;
            case 3:
                activity.advancedActions.splitSubtitle(activity.subtitleFile);
                break;
            case 4:
                activity.advancedActions.confirmDelete(activity.subtitleFile);
                break;
            // Position 5 (link video) is the default branch, so any position past the six listed
            // items also links a video.
            default:
                activity.advancedActions.linkVideo(activity.subtitleFile);
                break;
        }
    }
}
