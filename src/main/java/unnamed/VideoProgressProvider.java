package unnamed;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import net.lorrimex.lorrimex.VideoActivity;

/** Tells the ad loader how far VideoActivity's video has played. */
public final class VideoProgressProvider implements ContentProgressProvider {
    public final VideoActivity activity;

    public VideoProgressProvider(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final VideoProgressUpdate getContentProgress() {
        if (activity.videoView == null || activity.videoView.getDuration() <= 0) {
            return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
        }
        return new VideoProgressUpdate(activity.videoView.getCurrentPosition(), activity.videoView.getDuration());
    }
}
