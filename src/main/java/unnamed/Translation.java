package unnamed;

import java.util.ArrayList;

/** One translation of a torrent series (GET /api/v2/torrent/{id}, "translations"). */
public final class Translation {
    public String title;
    public String filesSize;
    public String lastUpdate;
    public int filesCount;
    public final ArrayList<FileSetSummary> episodes = new ArrayList<>();
}
