package unnamed;

import android.net.Uri;

/**
 * A title from the records table (WatchedDataHelper.getRecord), used for the TV "watch next"
 * row.
 */
public final class WatchNextRecord {
    public String title;
    public String shortDescr;
    public Uri poster;
    /** A serial (rec_type 7, 93 or 714). */
    public boolean serial;
    /** Id of the watch-next program, 0 when none was added. */
    public long wnId;
}
