package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import net.lorrimex.lorrimex.R;
import net.lorrimex.lorrimex.SpeedTestActivity;
import net.lorrimex.speedtest.GaugeView;

/**
 * Multi-purpose worker: what the three slots hold and which methods apply depends on {@link #mode}.
 * The app uses mode 20, the speed-test callback; the library roles merged into this class were
 * moved to LibraryWorker, out of the build.
 */
public class ApiWorker {
    // Selects the role of this instance
    public int mode;
    /**
     * The meaning of each slot depends on mode. For the speed test, first is the Start button,
     * second the speed text and third the activity.
     */
    public Object first;
    public Object second;
    public Object third;

    public ApiWorker(SpeedTestActivity activity, Button resultButton, TextView resultText) {
        mode = 20;
        this.third = activity;
        this.first = resultButton;
        this.second = resultText;
    }

    /**
     * Speed-test callback, called on the test's thread; the views are changed on the main thread.
     * Shows the IP the test point sees as the toolbar's subtitle.
     */
    public final void onIpInfo(final String ip) {
        final SpeedTestActivity activity = (SpeedTestActivity) this.third;
        activity.runOnUiThread(() -> {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setSubtitle(activity.getString(R.string.speedtest_ip, ip));
            }
        });
    }

    /** Ping and jitter so far, in ms; progress is the share of the whole test done, 0 to 1. */
    public final void onPingJitter(final double ping, final double jitter, final double progress) {
        final SpeedTestActivity activity = (SpeedTestActivity) this.third;
        activity.runOnUiThread(() -> {
            ((TextView) activity.findViewById(R.id.speedPingText)).setText(SpeedTestActivity.formatSpeed(activity, ping));
            ((TextView) activity.findViewById(R.id.speedJitterText)).setText(SpeedTestActivity.formatSpeed(activity, jitter));
            ((ProgressBar) activity.findViewById(R.id.speedProgress)).setProgress((int) Math.round(progress * 100));
        });
    }

    /**
     * The download (or upload) speed so far, in Mbit/s, on the speed text and the gauge. The
     * gauge's fill is speed / (speed + 100) of its scale, so 100 Mbit/s fills half.
     */
    public final void onTransfer(final boolean download, final double mbps, final double progress) {
        final SpeedTestActivity activity = (SpeedTestActivity) this.third;
        activity.runOnUiThread(() -> {
            ((TextView) this.second).setText(SpeedTestActivity.formatSpeed(activity, mbps));
            ((TextView) activity.findViewById(R.id.speedText)).setText(download ? R.string.speedtest_download : R.string.speedtest_upload);
            GaugeView gauge = activity.findViewById(R.id.speedGauge);
            gauge.setValue((int) Math.round(gauge.getMaxValue() * mbps / (mbps + 100)));
            ((ProgressBar) activity.findViewById(R.id.speedProgress)).setProgress((int) Math.round(progress * 100));
        });
    }

    /** The test is over: the Start button comes back. */
    public final void onEnd() {
        Button button = (Button) this.first;
        button.post(new DispatchTask(button, 17));
    }

    public final void onCriticalFailure(final String error) {
        final SpeedTestActivity activity = (SpeedTestActivity) this.third;
        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(R.string.speedtest_failed, error), Toast.LENGTH_LONG).show());
        onEnd();
    }
}
