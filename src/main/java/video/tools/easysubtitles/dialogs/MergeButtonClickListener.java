/*
 * Forwards a button click to PremiumFragment's source, if one is set; with none the click is
 * ignored.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;

class MergeButtonClickListener implements View.OnClickListener {

    final PremiumFragment owner;

    MergeButtonClickListener(PremiumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View buttonView) {
        if (owner.source != null)
            owner.source.onButtonClicked();
    }
}
