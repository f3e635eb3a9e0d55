package com.ads.premium.base;

/**
 * Stand-in for the outside ads library's callback: what a banner tells its screen.
 */
public interface AdsCallback {
    void onAdsLoaded();

    void onAdsDisabled();

    void onAdsClosed();
}
