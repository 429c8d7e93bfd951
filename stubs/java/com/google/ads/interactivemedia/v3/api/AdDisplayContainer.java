package com.google.ads.interactivemedia.v3.api;

import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

// Stand-in for the IMA ad SDK (an ad service that is not rebuilt): only the members this app
// calls. No ad is ever served: AdsLoader.requestAds reports an ad error, so the app goes on to
// the player chooser.
public class AdDisplayContainer {
    private final ViewGroup adContainer;
    private final VideoAdPlayer player;

    AdDisplayContainer(ViewGroup adContainer, VideoAdPlayer player) {
        this.adContainer = adContainer;
        this.player = player;
    }
}
