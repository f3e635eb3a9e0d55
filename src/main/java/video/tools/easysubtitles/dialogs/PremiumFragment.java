/*
 * Dialog fragment that presents an HTML introduction from the app assets, with one button handled
 * by MergeButtonClickListener and one that dismisses. The WebView gets a PageFinishedClient.
 * showAds builds an auto-refreshing AdsBanner that is given the source actions and an AdsListener.
 * The banner is added to the ads_frame container only when showIfAvailable returns true.
 */
package video.tools.easysubtitles.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import com.ads.premium.base.FragmentHelper;

import video.tools.easysubtitles.R;
import video.tools.easysubtitles.data.AdvancedActions;
import video.tools.easysubtitles.editor.AdsBanner;

public class PremiumFragment
    extends android.support.v4.app.DialogFragment {

  AdvancedActions source;
  AdsBanner adsBanner;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.premium_intro, container);
    getDialog().setTitle(getString(R.string.PremiumAbout));

    WebView wv = (WebView) view.findViewById(R.id.webview);
    Button btn = (Button) view.findViewById(R.id.bPremiumGo);
    btn.setOnClickListener(new MergeButtonClickListener(this));

    btn = (Button) view.findViewById(R.id.bPremiumCancel);
    btn.setOnClickListener(new DialogDismissClickListener(this));

    wv.setWebViewClient(new PageFinishedClient(this));
    wv.loadUrl("file:///android_asset/" + getActivity().getString(R.string.help_path) + "/premium_intro.html");

    return view;
  }

  /**
   * Stores the actions object that showAds later passes to the banner; returns this for chaining.
   */
  public PremiumFragment setSource(AdvancedActions source) {
    this.source = source;
    return this;
  }

  public void showAds() {
    adsBanner = new AdsBanner();
    // The banner is set not to load on start; whether it is shown at all is decided by
    // showIfAvailable below.
    adsBanner.setLoadOnStart(false);
    adsBanner.setActions(source);
    adsBanner.setAutoRefresh(true);
    adsBanner.setAdsListener(new AdsListener(this));
    if (adsBanner.showIfAvailable(getActivity())) {
      FragmentHelper.showAdsFragment(
          getFragmentManager(), adsBanner, R.id.ads_frame, false);
    }
  }
}
