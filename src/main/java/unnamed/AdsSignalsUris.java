/*
 * Builds two content URIs that share the scheme content and the path signals but differ in
 * provider authority, once, when the class loads.
 */
package unnamed;

import android.net.Uri;

public abstract class AdsSignalsUris {
  public static final Uri LAUNCHER_URI;
  public static final Uri RECOMMENDATIONS_URI;

  static {
    Uri.Builder builder = new Uri.Builder();
    builder.scheme("content").appendPath("signals");
    // Each constant copies this base with buildUpon, so only its authority is set separately.
    Uri uri = builder.build();
    LAUNCHER_URI = uri.buildUpon().authority("com.google.android.apps.tv.launcherx.ads.signals.AdsSignalsContentProvider").build();
    RECOMMENDATIONS_URI = uri.buildUpon().authority("com.google.android.tvrecommendations.ads.signals.AdsSignalsContentProvider").build();
  }
}
