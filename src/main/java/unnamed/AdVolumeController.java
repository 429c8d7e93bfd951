package unnamed;

import android.media.AudioManager;
import android.widget.VideoView;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;

/** Plays VideoActivity's ads in its VideoView and reports the media volume to the ad SDK. */
public final class AdVolumeController implements VideoAdPlayer {
    public final VideoView videoView;
    public final AudioManager audioManager;

    public AdVolumeController(VideoView videoView, AudioManager audioManager) {
        this.videoView = videoView;
        this.audioManager = audioManager;
    }

    @Override
    public final void loadAd(String url) {
        videoView.setVideoPath(url);
    }

    @Override
    public final void playAd() {
        videoView.start();
    }

    @Override
    public final void pauseAd() {
        videoView.pause();
    }

    @Override
    public final void stopAd() {
        videoView.stopPlayback();
    }

    @Override
    public final int getVolume() {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }
}
