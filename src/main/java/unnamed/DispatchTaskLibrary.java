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

// Moved out of DispatchTask, where the build had merged them: run() cases 0 to 14, library tasks
// that nothing in the app starts (carousel, process lifecycle, Room, WorkManager, side-sheet and
// text-field layout tasks, an installations id registration). They need library classes that are
// not in the tree, so they stay out of the build (see README).
public final class DispatchTaskLibrary implements Runnable {

    public final int taskId;
    public final Object payload;

    public DispatchTaskLibrary(Object payload, int taskId) {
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
                    MultiTypeHolderLibrary fileLock = MultiTypeHolderLibrary.tryAcquireFileLock(registry.context);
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
        }
    }
}
