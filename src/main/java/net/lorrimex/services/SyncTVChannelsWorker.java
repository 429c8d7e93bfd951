/*
 * Runs a TVChannelsSource as WorkManager background work. RxWorker subscribes to the Single that
 * createWork returns and takes the emitted Result as the work's outcome. A Result from the source
 * passes through unchanged, and any exception it throws becomes Result.failure().
 */
package net.lorrimex.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import io.reactivex.Single;

import unnamed.TVChannelsSource;

public class SyncTVChannelsWorker extends RxWorker {

    public SyncTVChannelsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Single<ListenableWorker.Result> createWork() {
        TVChannelsSource channelsSource = new TVChannelsSource();
        // fromCallable defers the call until RxWorker subscribes, so the source runs on the
        // worker's scheduler and not inside createWork.
        Single<ListenableWorker.Result> work = Single.fromCallable(channelsSource);
        // Result.failure() is what the work emits in place of an error.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        // The fallback value must not be null
        if (result == null) {
            throw new NullPointerException("value is null");
        }
        return work.onErrorReturnItem(result);
    }
}
