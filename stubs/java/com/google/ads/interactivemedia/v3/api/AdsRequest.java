package com.google.ads.interactivemedia.v3.api;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;

// Stand-in for the IMA ad SDK (an ad service that is not rebuilt): only the members this app
// calls. No ad is ever served: AdsLoader.requestAds reports an ad error, so the app goes on to
// the player chooser.
public class AdsRequest {
    private String adTagUrl;
    private ContentProgressProvider contentProgressProvider;

    public void setAdTagUrl(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public String getAdTagUrl() {
        return adTagUrl;
    }

    public void setContentProgressProvider(ContentProgressProvider provider) {
        this.contentProgressProvider = provider;
    }
}
