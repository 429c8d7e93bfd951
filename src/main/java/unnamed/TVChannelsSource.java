package unnamed;

import androidx.work.ListenableWorker;

import java.util.concurrent.Callable;

/**
 * The work of SyncTVChannelsWorker: publishes the preview channels that are not in the TV provider
 * yet, then enqueues one program sync per channel.
 */
public final class TVChannelsSource implements Callable<ListenableWorker.Result> {

    @Override
    public final ListenableWorker.Result call() {
        // A provider error is thrown on; the worker turns it into Result.failure().
        new TvChannelManager().publishChannels();
        return ListenableWorker.Result.success();
    }
}
