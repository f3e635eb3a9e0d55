/*
 * Handles a click by showing a PremiumFragment, given the home activity's settings as its source,
 * through FragmentHelper.showEditNameDialog on the activity's context.
 */
package video.tools.easysubtitles;

import android.view.View;

import com.ads.premium.base.FragmentHelper;

import video.tools.easysubtitles.dialogs.PremiumFragment;

        class ShareClickListener implements View.OnClickListener {
    final EasySubtitleActivity activity;

    ShareClickListener(EasySubtitleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        FragmentHelper.showEditNameDialog(activity.getContext(), new PremiumFragment().setSource(activity.settings));
    }
}
