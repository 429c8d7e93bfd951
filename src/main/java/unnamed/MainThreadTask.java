package unnamed;

import android.widget.Toast;

import androidx.tvprovider.media.tv.TvContractCompat;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

/**
 * Work that background parts hand to the main thread, selected by {@code taskId}: 2 after the
 * channel sync was scheduled (DispatchTask 18), 3 after the launcher took a pin request
 * (DispatchTask 19), 4 from UserDataWorker.
 */
public final class MainThreadTask implements Runnable {

    public final int taskId;

    public MainThreadTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 2: {
                // The home screen shows a preview channel only once the system has made it
                // browsable, and ChannelSyncCallable fills only browsable channels. Asks for each
                // inserted channel that is not browsable yet; the system decides by its policy.
                TvChannelManager tvChannelManager = new TvChannelManager();
                for (Object value : tvChannelManager.channels.values()) {
                    ChannelInfo channelInfo = (ChannelInfo) value;
                    if (channelInfo.channelId > 0 && !channelInfo.browsable) {
                        TvContractCompat.requestChannelBrowsable(TheApp.getAppContext(), channelInfo.channelId);
                    }
                }
                break;
            }
            case 3: {
                // The launcher now asks the user; ShortcutReceiver reports the added shortcut.
                Toast.makeText(TheApp.getAppContext(), R.string.pin_requested, Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                // loadUserProfile sends its request through the async client, which wants a
                // looper thread.
                CatalogLoader.loadUserProfile();
                break;
            }
            default:
                break;
        }
    }
}
