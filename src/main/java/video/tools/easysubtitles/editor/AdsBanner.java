/*
 * A Fragment that stores the ad options its setters receive and answers whether an ad can be
 * shown. showIfAvailable reads only adsListener, and its answer is always no.
 */
package video.tools.easysubtitles.editor;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.ads.premium.base.AdsCallback;

import video.tools.easysubtitles.data.AdvancedActions;

/**
 * Stand-in for the ad banner: no ad network is reachable here, so no ad is ever available. The
 * setters keep their values, and showIfAvailable tells its listener that ads are disabled.
 */
public class AdsBanner extends Fragment {
	boolean loadOnStart;
	boolean autoRefresh;
	AdvancedActions actions;
	AdsCallback adsListener;

	public void setLoadOnStart(boolean loadOnStart) {
		this.loadOnStart = loadOnStart;
	}

	public void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	public void setActions(AdvancedActions actions) {
		this.actions = actions;
	}

	public void setAdsListener(AdsCallback adsListener) {
		this.adsListener = adsListener;
	}

	/**
	 * Always false: there is no ad to show.
	 */
	public boolean showIfAvailable(Activity activity) {
		// The listener is told on every call; without one, the caller just gets false.
		if (adsListener != null) {
			adsListener.onAdsDisabled();
		}
		// EasySubtitleActivity hides its ad frame on this result and never attaches the fragment.
		return false;
	}
}
