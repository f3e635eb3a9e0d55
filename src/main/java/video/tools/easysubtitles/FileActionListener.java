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
        dialog.dismiss();
        switch (which) {
            case 0:
                activity.advancedActions.openSubtitle(activity.subtitleFile);
                break;
            case 1:
                activity.advancedActions.saveSubtitle(activity.subtitleFile);
                break;
            case 2:
                activity.advancedActions.exportSubtitle(activity.subtitleFile);
                break;
            case 3:
                activity.advancedActions.convertSubtitle(activity.subtitleFile);
                break;
            case 4:
                activity.advancedActions.confirmDelete(activity.subtitleFile);
                break;
            default:
                activity.advancedActions.validateSubtitle(activity.subtitleFile);
                break;
        }
    }
}
