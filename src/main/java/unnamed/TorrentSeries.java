package unnamed;

import java.util.ArrayList;

/** A torrent series (GET /api/v2/torrent/{id}, an entry without dl_link) and its translations. */
public final class TorrentSeries {
    public String title;
    public int filesCount;
    public String lastUpdate;
    public final ArrayList<Translation> translations = new ArrayList<>();
}
