/*
 * Shows the new-name field of the video select dialog only while the rename-both option is
 * checked.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import video.tools.easysubtitles.R;

class MvNameToggleListener implements CompoundButton.OnCheckedChangeListener {

    final VideoAssociateDialog owner;

    MvNameToggleListener(VideoAssociateDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Registered only on mvBoth, so unchecking it by picking another option hides the group
        // again.
        if (isChecked)
            ((LinearLayout) owner.dialog.findViewById(R.id.video_associate_mvNameGroup)).setVisibility(View.VISIBLE);
        else
            ((LinearLayout) owner.dialog.findViewById(R.id.video_associate_mvNameGroup)).setVisibility(View.GONE);
    }
}
