/*
 * Static one-line bridges to platform calls: wiring checkbox transitions into an
 * AnimatedStateListDrawable, toggling outline clipping on an ImageFilterView, ending a scheduler
 * job, reading job fields from a PersistableBundle, and looking up a locale's Unicode extension.
 * Each helper just forwards its arguments.
 */
package unnamed;

import android.app.job.JobParameters;
import android.graphics.drawable.AnimatedStateListDrawable;
import android.os.PersistableBundle;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Locale;

import net.lorrimex.lorrimex.R;

public abstract class PlatformHelper {
    public static void addCheckedTransition(AnimatedStateListDrawable animatedStateListDrawable, AnimatedVectorDrawableCompat animatedVectorDrawableCompat) {
        // The last argument is false, so the animation only plays going from checked to unchecked,
        // not in reverse.
        animatedStateListDrawable.addTransition(R.id.checked, R.id.unchecked, animatedVectorDrawableCompat, false);
    }

    public static void addIndeterminateTransition(AnimatedStateListDrawable animatedStateListDrawable, AnimatedVectorDrawableCompat animatedVectorDrawableCompat) {
        // Same as the checked case, but the transition starts from the indeterminate state.
        animatedStateListDrawable.addTransition(R.id.indeterminate, R.id.unchecked, animatedVectorDrawableCompat, false);
    }

    public static void disableClipToOutline(ImageFilterView imageFilterView) {
        // With clipping off, content may draw outside the view's outline.
        imageFilterView.setClipToOutline(false);
    }

    public static void enableClipToOutline(ImageFilterView imageFilterView) {
        imageFilterView.setClipToOutline(true);
    }

    public static void finishJob(JobInfoSchedulerService jobInfoSchedulerService, JobParameters jobParameters) {
        // Passing false tells JobScheduler the job needs no rescheduling.
        jobInfoSchedulerService.jobFinished(jobParameters, false);
    }

    public static String getBackendName(PersistableBundle persistableBundle) {
        // getString returns null when the key is absent.
        return persistableBundle.getString("backendName");
    }

    public static int getAttemptNumber(PersistableBundle persistableBundle) {
        // getInt returns 0 when the key is absent, as do the other int readers here.
        return persistableBundle.getInt("attemptNumber");
    }

    public static String getExtras(PersistableBundle persistableBundle) {
        return persistableBundle.getString("extras");
    }

    public static int getPriority(PersistableBundle persistableBundle) {
        return persistableBundle.getInt("priority");
    }

    public static String getUnicodeType(String str, Locale locale) {
        // Returns null when the locale carries no value for that Unicode extension key.
        return locale.getUnicodeLocaleType(str);
    }
}
