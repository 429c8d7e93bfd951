package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

/**
 * The server settings: the API's base URL (the api_base_url setting; the vso_address preference
 * overrides it in ApiClient.resolveUrl) and the thread that loads them.
 */
public final class RemoteSettings {
    /** The settings were loaded and the server answered. */
    public volatile boolean loaded;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public String getBaseUrl() {
        return TheApp.getAppContext().getString(R.string.api_base_url);
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
