/*
 * Web view client for PremiumFragment that shows ads after a page finishes loading, but only while
 * no banner exists, so reloads add none.
 */
package video.tools.easysubtitles.dialogs;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PageFinishedClient extends WebViewClient {

    final PremiumFragment owner;

    PageFinishedClient(PremiumFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (owner.adsBanner == null)
            owner.showAds();
    }
}
