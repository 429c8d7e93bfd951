package unnamed;

import android.net.Uri;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.VideoActivity;

public final class AdErrorHandler implements AdErrorEvent.AdErrorListener {
    public final VideoActivity activity;

    public AdErrorHandler(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public final void onAdError(AdErrorEvent adErrorEvent) {
        adErrorEvent.getError().getMessage();
        // The chooser opens on the screen below this one, which stays when this one closes.
        new VideoPlayerHelper(21, 0).showPlayerChooser(TheApp.getCurrentActivity(), Uri.parse(VideoActivity.videoInfo.getFormattedQuality()), VideoActivity.videoInfo);
        this.activity.finish();
    }
}
