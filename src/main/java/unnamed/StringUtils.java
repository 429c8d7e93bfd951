package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Locale;

import net.lorrimex.lorrimex.R;

public final class StringUtils {
    private StringUtils() {
    }

    /** "ru" or "ru_RU" (also "ru-RU") to a Locale. */
    public static Locale parseLocale(String tag) {
        String[] parts = tag.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /** A dialog builder in the app's dark dialog style when the dark theme is on. */
    public static AlertDialog.Builder createDialogBuilder(Activity activity) {
        return "dark".equalsIgnoreCase(AppPreferences.resolveAppTheme())
                ? new AlertDialog.Builder(activity, R.style.DarkAppTheme_AlertDialog)
                : new AlertDialog.Builder(activity);
    }
}
