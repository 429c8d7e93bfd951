package com.google.ads.interactivemedia.v3.api;

// Stand-in for the IMA ad SDK (an ad service that is not rebuilt): only the members this app
// calls. No ad is ever served: AdsLoader.requestAds reports an ad error, so the app goes on to
// the player chooser.
public class AdErrorEvent {
    private final AdError error;

    public AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
