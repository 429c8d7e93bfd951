package com.google.ads.interactivemedia.v3.api;

// Stand-in for the IMA ad SDK (an ad service that is not rebuilt): only the members this app
// calls. No ad is ever served: AdsLoader.requestAds reports an ad error, so the app goes on to
// the player chooser.
public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
