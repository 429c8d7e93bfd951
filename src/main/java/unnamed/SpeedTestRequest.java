package unnamed;

import org.json.JSONObject;

/**
 * The speed test's settings, read from a JSON object; a key that is absent keeps its default.
 * body is the text ToolbarClickHandler builds for each run ({"extra", "server"}) to go with the
 * results.
 */
public final class SpeedTestRequest {
    public String body;
    /** Round trips to pingURL. */
    public final int countPing;
    /** The ckSize asked of dlURL, in MiB chunks. */
    public final int dlCkSize;
    /** The body of each upload request, in MiB. */
    public final int ulCkSize;
    /** Parallel connections for download and for upload. */
    public final int streams;
    /** The longest a download or an upload phase runs, in seconds. */
    public final double timeDlMax;
    public final double timeUlMax;
    /** Shortens a phase on a fast line (see SpeedTestTask). */
    public final boolean timeAuto;

    public SpeedTestRequest(JSONObject json) {
        countPing = json.optInt("count_ping", 10);
        dlCkSize = json.optInt("dl_ckSize", 100);
        ulCkSize = json.optInt("ul_ckSize", 20);
        streams = json.optInt("streams", 3);
        timeDlMax = json.optDouble("time_dl_max", 15);
        timeUlMax = json.optDouble("time_ul_max", 15);
        timeAuto = json.optBoolean("time_auto", true);
    }
}
