/*
 * Starts playback once the MediaPlayer is prepared. It stores the duration on the shared
 * VolumeController, resumes from the saved start position and starts a position timer.
 */
package unnamed;

import android.media.MediaPlayer;

import java.util.Timer;

/**
 * Video player initialization listener.
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VolumeController videoPlayer;

    public PlayerPreparedListener(VolumeController videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VolumeController videoPlayer = this.videoPlayer;
        videoPlayer.duration = mediaPlayer.getDuration();
        // A start position of 0 or less means playing from the beginning, so no seek is made.
        int i = videoPlayer.startPosition;
        if (i > 0) {
            mediaPlayer.seekTo(i);
        }
        mediaPlayer.start();
        // The timer is created only once per controller, so a repeated prepare does not schedule a
        // second 250 ms polling task.
        if (videoPlayer.timer == null) {
            videoPlayer.timer = new Timer();
            PositionTask timerTask = new PositionTask(videoPlayer);
            videoPlayer.timer.schedule(timerTask, 250L, 250L);
        }
    }
}
