/*
 * Runs a ChannelSyncCallable for one channel as WorkManager background work, with the channel's id
 * and name taken from the worker's input data. RxWorker subscribes to the Single from createWork
 * and uses the Result it emits. Any exception from the callable turns into Result.failure().
 */
package net.lorrimex.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;

import unnamed.ChannelSyncCallable;

public class SyncChannelProgramsWorker extends RxWorker {

    public final long channelId;
    public final String channelName;

    public SyncChannelProgramsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        // If CHANNEL_ID is missing it reads as 0, and a missing CHANNEL_NAME reads as null;
        // neither is checked before the callable is built.
        channelId = workerParams.getInputData().getLong("CHANNEL_ID", 0);
        channelName = workerParams.getInputData().getString("CHANNEL_NAME");
    }

    @NonNull
    @Override
    public final Single<ListenableWorker.Result> createWork() {
        ChannelSyncCallable source = new ChannelSyncCallable(channelId, channelName);
        Single<ListenableWorker.Result> work = Single.fromCallable(source);
        // Result.failure() is what the sync work emits in place of an error.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        // The fallback value must not be null
        if (result == null) {
            throw new NullPointerException("value is null");
        }
        return work.onErrorReturnItem(result);
    }
}
