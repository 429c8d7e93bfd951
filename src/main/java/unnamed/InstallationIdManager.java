/*
 * Holds a store object and installation id constants: one hour as 3600 seconds, and a pattern
 * matching exactly 'A' followed by 38 word characters or hyphens.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class InstallationIdManager {
    public static InstallationIdManager instance;
    public final IntConstant preferenceStore;

    public static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    public static final Pattern installationIdPattern =  Pattern.compile("\\AA[\\w-]{38}\\z");
    public InstallationIdManager(IntConstant intConstant) {
        this.preferenceStore = intConstant;
    }
}
