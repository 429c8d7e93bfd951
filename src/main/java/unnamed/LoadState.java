package unnamed;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.R;

/** Settings of the pre-roll ad shown by VideoActivity. */
public final class LoadState {
    /** The ad request's tag URL, the ad_tag_url setting. */
    public static final String adTagUrl = TheApp.getAppContext().getString(R.string.ad_tag_url);
}
