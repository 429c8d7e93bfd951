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
        new VideoPlayerHelper(21, 0).showPlayerChooser(TheApp.getAppContext(), Uri.parse(VideoActivity.videoInfo.getUrl()), VideoActivity.videoInfo);
        this.activity.finish();
    }
}
