package unnamed;

import android.content.Intent;

import net.lorrimex.lorrimex.NoNetworkActivity;
import net.lorrimex.lorrimex.SplashActivity;

/** The splash's end of the settings load: ready lets the logo loop finish; failure shows the no-network screen. */
public final class ReadyListener {
    public final SplashActivity activity;

    public ReadyListener(SplashActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean ok) {
        if (ok) {
            activity.dataReady = true;
            CatalogLoader.dataReady = true;
        } else {
            activity.startActivity(new Intent(activity, NoNetworkActivity.class));
            activity.finish();
        }
    }
}
