/*
 * Ad callback for PremiumFragment that ignores load and close events and, once ads are disabled,
 * removes the banner from the ads frame.
 */
package video.tools.easysubtitles.dialogs;

import android.view.View;
import android.widget.FrameLayout;

import com.ads.premium.base.AdsCallback;
import com.ads.premium.base.FragmentHelper;

import video.tools.easysubtitles.R;

class AdsListener implements AdsCallback {

    final PremiumFragment owner;

    AdsListener(PremiumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAdsLoaded() {
        return;
    }

    @Override
    public void onAdsDisabled() {
        // Needs the fragment's view to exist; GONE also frees the frame's layout space.
        FragmentHelper.showFragment(owner.getActivity(), owner.adsBanner, R.id.ads_frame, false);
        ((FrameLayout) owner.getView().findViewById(R.id.ads_frame)).setVisibility(View.GONE);
    }

    @Override
    public void onAdsClosed() {
        return;
    }
}
