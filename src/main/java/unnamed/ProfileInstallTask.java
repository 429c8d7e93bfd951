/*
 * Runnable that defers one of two static ProfileInstallerInitializer calls on a stored Context:
 * action 0 selects the first, any other value the second.
 */
package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstallerInitializer;

public final class ProfileInstallTask implements Runnable {
    public final int action;
    public final Context context;

    public ProfileInstallTask(Context context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ProfileInstallerInitializer.w8UglNnmkNjtIbBL(this.context);
                return;
            }
            default: {
                ProfileInstallerInitializer.O9juXBPWURVAM1Eg(this.context);
                return;
            }
        }
    }
}
