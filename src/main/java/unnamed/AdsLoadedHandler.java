package unnamed;

import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.VideoActivity;

/**
 * Runs VideoActivity's pre-roll ad once it has loaded: the video pauses while the ad plays, and
 * when all ads are done the player chooser opens for the video and the ad screen closes (the same
 * way as after an ad error, see AdErrorHandler).
 */
public final class AdsLoadedHandler implements AdsLoader.AdsLoadedListener, AdEvent.AdEventListener {
    public final VideoActivity activity;

    public AdsLoadedHandler(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdsManagerLoaded(AdsManagerLoadedEvent event) {
        activity.adsManager = event.getAdsManager();
        activity.adsManager.addAdErrorListener(new AdErrorHandler(activity));
        activity.adsManager.addAdEventListener(this);
        activity.adsManager.init();
    }

    @Override
    public final void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case LOADED:
                activity.adsManager.start();
                break;
            case CONTENT_PAUSE_REQUESTED:
                activity.videoView.pause();
                break;
            case CONTENT_RESUME_REQUESTED:
                activity.videoView.start();
                break;
            case ALL_ADS_COMPLETED:
                activity.adsManager.destroy();
                activity.adsManager = null;
                new VideoPlayerHelper(21, 0).showPlayerChooser(TheApp.getCurrentActivity(), Uri.parse(VideoActivity.videoInfo.getFormattedQuality()), VideoActivity.videoInfo);
                activity.finish();
                break;
        }
    }
}
