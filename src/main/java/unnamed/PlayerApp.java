package unnamed;

import android.graphics.drawable.Drawable;

/** An installed app that plays video/mp4, as listed in the player chooser. */
public final class PlayerApp {
    public String label;
    public String packageName;
    public Drawable icon;
}
