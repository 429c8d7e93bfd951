package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/** Loads the remote settings once and tells every waiting ReadyListener how it went. */
public final class ClosureTask {
    public final Object listeners = new ArrayList<ReadyListener>();
    public final Object loading = new AtomicBoolean(false);

    /** Asks the server at the base URL for its version on the settings thread; the reply decides. */
    public void load(String url, Listener listener) {
        AppContext.remoteSettings.execute(() -> listener.onChanged(!"".equals(ApiClient.fetchString("/api/v2/check_update", null))));
    }

    /** Records the outcome and hands it to the listeners on the main thread. */
    public void setEnabled(String url, boolean ok) {
        AppContext.remoteSettings.loaded = ok;
        new Handler(Looper.getMainLooper()).post(() -> {
            List<ReadyListener> waiting = new ArrayList<>((List<ReadyListener>) listeners);
            ((List<ReadyListener>) listeners).clear();
            ((AtomicBoolean) loading).set(false);
            for (ReadyListener listener : waiting) {
                listener.onResult(ok);
            }
        });
    }
}
