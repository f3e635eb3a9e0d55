/*
 * View click handler that closes PremiumFragment's dialog; getDialog() must not be null when
 * clicked.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {

    final PremiumFragment owner;

    DialogDismissClickListener(PremiumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getDialog().dismiss();
    }
}
