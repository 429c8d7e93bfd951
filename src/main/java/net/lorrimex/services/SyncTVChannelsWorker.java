package net.lorrimex.services;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import unnamed.CallableBase;
import unnamed.CallableSource;
import unnamed.FallbackSingle;
import unnamed.TVChannelsSource;

/**
 * Runs the TV channel sync as an RxWorker; the work is wrapped so that Result.failure() is its
 * fallback result.
 */
public class SyncTVChannelsWorker extends RxWorker {

    public SyncTVChannelsWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final CallableBase createWork() {
        TVChannelsSource channelsSource = new TVChannelsSource();
        CallableSource work = new CallableSource(channelsSource, 1);
        // Result.failure() is what FallbackSingle receives alongside the channel work.
        ListenableWorker.Result result = ListenableWorker.Result.failure();
        // The fallback value must not be null
        if (result == null) {
            throw new NullPointerException("value is null");
        }
        return new FallbackSingle(work, result);
    }
}
