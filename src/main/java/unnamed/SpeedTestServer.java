package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A speed-test point as /speedtest-srv describes it: {name, server, dlURL, ulURL, pingURL,
 * getIpURL}, all required. The four URLs are paths under server.
 */
public final class SpeedTestServer {
    /** The point's name. */
    public final String value;
    public final String server;
    public final String dlUrl;
    public final String ulUrl;
    public final String pingUrl;
    public final String getIpUrl;

    public SpeedTestServer(JSONObject json) throws JSONException {
        value = json.getString("name");
        server = json.getString("server");
        dlUrl = json.getString("dlURL");
        ulUrl = json.getString("ulURL");
        pingUrl = json.getString("pingURL");
        getIpUrl = json.getString("getIpURL");
    }
}
