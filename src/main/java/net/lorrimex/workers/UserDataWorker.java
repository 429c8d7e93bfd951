/*
 * Posts a MainThreadTask to the main thread's Handler and reports success at once.
 */
package net.lorrimex.workers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import unnamed.MainThreadTask;

public class UserDataWorker extends Worker {

    public UserDataWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public final Result doWork() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new MainThreadTask(4));
        // Success means only that the post was made, since the task has not yet run at this point.
        return Result.success();
    }
}
