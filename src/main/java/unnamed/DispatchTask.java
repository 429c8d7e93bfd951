package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.core.content.ContextCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.InvalidationTracker;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.FullMovie;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.ProfileActivity;
import net.lorrimex.lorrimex.R;
import com.loopj.android.http.RequestParams;

/**
 * Runs one of several small deferred tasks on the given payload, selected by {@code taskId}.
 */
public final class DispatchTask implements Runnable {

    /**
     * Selects the branch in run(); any value other than 0 to 19 falls to the default branch.
     */
    public final int taskId;
    /**
     * Cast to a different type in each branch, so a payload that does not match its taskId throws
     * ClassCastException when run.
     */
    public final Object payload;

    /**
     * The payload comes first and the selector second, so callers must keep this order.
     */
    public DispatchTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0: {
                Carousel carousel = (Carousel) payload;
                Carousel.LyO7ZE1i0MHQjQfQ(carousel);
                break;
            }
            case 1: {
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) payload;
                ProcessLifecycleOwner.LyO7ZE1i0MHQjQfQ(processLifecycleOwner);
                break;
            }
            case 2: {
                ((InvalidationTracker) payload).onAutoCloseCallback$room_runtime_release();
                break;
            }
            case 3: {
                CoroutineWorker.LyO7ZE1i0MHQjQfQ((CoroutineWorker) payload);
                break;
            }
            case 4: {
                ConstraintTrackingWorker constraintTrackingWorker =
                        (ConstraintTrackingWorker) payload;
                ConstraintTrackingWorker.O9juXBPWURVAM1Eg(constraintTrackingWorker);
                break;
            }
            case 5: {
                ConstraintTrackingWorker.LyO7ZE1i0MHQjQfQ((RetryConfig) payload);
                break;
            }
            case 6: {
                final DatabaseHolder dbHolder = (DatabaseHolder) payload;
                // A null holder throws NullPointerException here, before any observer is built.
                dbHolder.getClass();
                DatabaseObserver observer = new DatabaseObserver(dbHolder, 6);
                EventDatabase db = (EventDatabase) dbHolder.database;
                db.addObserver(observer);
                break;
            }
            case 7: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) payload;
                carouselLayoutManager.ieKGlHwmzubUheuY();
                break;
            }
            case 8: {
                AnimationHolder animationHolder = (AnimationHolder) payload;
                animationHolder.animator.jumpToCurrentState();
                break;
            }
            case 9: {
                final PendingRegistration pr = (PendingRegistration) payload;
                BackCallbackRegistrar registrar = pr.registrar;
                if (registrar != null) {
                    // Skipped when no registrar is attached yet; the callback is then never
                    // registered by this task.
                    registrar.registerCallback(pr.backCallback, pr.view, true);
                }
                break;
            }
            case 10: {
                SettleTask sattleTask = (SettleTask) payload;
                // Cleared first so settle() can queue this task again while the drag helper is
                // still moving.
                sattleTask.pendingSettle = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) sattleTask.sheetBehavior;
                ViewDragHelper viewDragHelper = sideSheetBehavior.viewDragHelper;
                // While settling continues, the task reschedules itself and the state check below
                // is skipped.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    sattleTask.settle(sattleTask.sheetView);
                    break;
                } else if (((SideSheetBehavior) sattleTask.sheetBehavior).VFgUSepXwhGT8OKS == 2) {
                    ((SideSheetBehavior) sattleTask.sheetBehavior)
                            .MoFHf7dglq23WSu6(sattleTask.sheetView);
                }
                break;
            }
            case 11: {
                ((ScrollAnimator) payload).setAnimating(true);
                break;
            }
            case 12: {
                PopupState popupState = (PopupState) payload;
                boolean isPopupShowing = popupState.dropdown.isPopupShowing();
                // The callback runs before the field is updated, so inside it popupShowing still
                // holds the previous state.
                popupState.onPopupStateChanged(isPopupShowing);
                popupState.popupShowing = isPopupShowing;
                break;
            }
            case 13: {
                ((TextInputLayout) payload).rOfcM1GUAKdRpr96.requestLayout();
                break;
            }
            case 14: {
                RegistrationTask task = (RegistrationTask) payload;
                Installation readInstallation;
                // The in-process lock is taken before the file lock, which guards the same data
                // across processes. The file lock may be null, and then only the in-process lock
                // applies.
                synchronized (RegistrationTask.LOCK) {
                    EventRegistry registry = task.registry;
                    registry.init();
                    MultiTypeHolder fileLock = MultiTypeHolder.tryAcquireFileLock(registry.context);
                    try {
                        readInstallation = task.store.readInstallation();
                        // A new id is made only for these two states, and it is saved as
                        // UNREGISTERED. Later runs therefore reuse the stored id.
                        if (readInstallation.status == RegistrationState.NOT_GENERATED ||
                                readInstallation.status == RegistrationState.ATTEMPT_MIGRATION) {
                            String generateId = task.generateId(readInstallation);
                            MultiTypeHolder multiTypeHolder = task.store;
                            InstallationBuilder installationBuilder =
                                    new InstallationBuilder(readInstallation);
                            installationBuilder.fid = generateId;
                            installationBuilder.setStatus(RegistrationState.UNREGISTERED);
                            Installation build = installationBuilder.build();
                            multiTypeHolder.writeInstallation(build);
                            readInstallation = build;
                        }
                    } finally {
                        if (fileLock != null) {
                            fileLock.releaseLock();
                        }
                    }
                }
                // Runs outside both locks, using either the stored installation or the one just
                // written.
                task.handleResult(readInstallation);
                task.executor.execute(new DelayedRunnable(1, task));
                break;
            }
            case 15: {
                View view = (View) payload;
                // The view must belong to an AppCompatActivity that has a support action bar.
                ActionBar supportActionBar = ((AppCompatActivity) view.getContext()).getSupportActionBar();
                // Reads the shared movie state, so it must be filled in before this task runs.
                supportActionBar.setTitle(FullMovie.movieInfo.title);
                supportActionBar.setSubtitle(FullMovie.movieInfo.getSubtitle());
                break;
            }
            case 16: {
                ProfileActivity activity = (ProfileActivity) payload;
                activity.finish();
                break;
            }
            case 17: {
                Button startButton = (Button) payload;
                startButton.setText(R.string.speedtest_start_test);
                startButton.setEnabled(true);
                break;
            }
            case 18: {
                ((Handler) payload).post(new MainThreadTask(2));
                break;
            }
            case 19: {
                ShortcutTask shortcutTask = (ShortcutTask) payload;
                String posterUrl = FullMovie.movieInfo.posterUrl;
                LoadResult loadResult;
                try {
                    // Any exception while loading the poster becomes a FailureResult, and that
                    // case is only logged, so no shortcut is requested.
                    ImageRequest request = ImageRequestParams.getInstance().load(posterUrl);
                    request.options.resize(512, 512);
                    request.options.cacheEnabled = true;
                    request.options.scaleMode = 17;
                    // Resized to 512 by 512 before the bitmap is fetched.
                    loadResult = new SuccessResult(request.getBitmap());
                } catch (Exception e) {
                    loadResult = new FailureResult(e);
                }
                shortcutTask.getClass();
                int postId = FullMovie.postId;
                if (loadResult instanceof SuccessResult) {
                    Bitmap bitmap = (Bitmap) ((SuccessResult) loadResult).value;
                    // Stops without a shortcut when movie info is gone or the launcher cannot pin
                    // shortcuts.
                    if (FullMovie.movieInfo != null &&
                            ShortcutManagerCompat.isRequestPinShortcutSupported(TheApp.getAppContext())) {
                        Intent intent = new Intent(TheApp.getAppContext(), FullMovie.class);
                        intent.setAction("android.intent.action.VIEW");
                        intent.putExtra("id", FullMovie.postId);
                        intent.putExtra("alt_name", FullMovie.altName);
                        Intent intent2 = new Intent(TheApp.getAppContext(), MainActivity.class);
                        intent2.setAction("android.intent.action.VIEW");
                        Context context =TheApp.getAppContext();
                        StringBuilder sb = new StringBuilder();
                        sb.append(FullMovie.altName);
                        sb.append("-");
                        // The shortcut id joins altName, "-" and postId, so each movie gets its
                        // own pinned shortcut.
                        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context,
                                StringFormatter.format(sb, FullMovie.postId, "-pin"))
                                .setShortLabel(FullMovie.movieInfo.title)
                                .setIcon(bitmap == null ?
                                        IconCompat.createWithResource(TheApp.getAppContext(),
                                                R.drawable.noposter_bg) :
                                        IconCompat.createWithAdaptiveBitmap(bitmap))
                                .setIntents(new Intent[]{intent2, intent});
                        ShortcutInfoCompat build = builder.build();
                        // ShortcutReceiver shows the success toast when the launcher reports the
                        // shortcut as added.
                        Intent intent3 = new Intent(TheApp.getAppContext(), net.lorrimex.lorrimex.ShortcutReceiver.class)
                                .setAction("general.intent.action.SHORTCUT_ADDED");
                        PendingIntent broadcast = PendingIntent.getBroadcast(TheApp.getAppContext(), 0, intent3,
                                67108864);
                        // The confirmation task runs on the main thread, and only when the pin
                        // request was accepted.
                        if (ShortcutManagerCompat.requestPinShortcut(TheApp.getAppContext(), build,
                                broadcast.getIntentSender())) {
                            ContextCompat.getMainExecutor(TheApp.getAppContext())
                                    .execute(new MainThreadTask(3));
                        }
                    }
                } else if (loadResult instanceof FailureResult) {
                    ((FailureResult) loadResult).error.printStackTrace();
                }
                break;
            }
            default: {
                // Every taskId without its own case lands here, so this payload must be a
                // QualityChooser.
                QualityChooser qualityChooser = (QualityChooser) this.payload;
                RequestParams params = new RequestParams();
                params.put("id", String.valueOf(FullMovie.postId));
                String str = qualityChooser.translation;
                params.put("translation", str);
                params.put("episode", String.valueOf(qualityChooser.episode));
                params.put("season", String.valueOf(qualityChooser.season));
                // Numbers are sent as strings, and add_watched is always true.
                params.put("add_watched", "true");
                ApiClient.postAsync("/api/v2/add_watched", params, new ProfileCallback(1));
                break;
            }
        }
    }
}
