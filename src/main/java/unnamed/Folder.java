package unnamed;

import net.lorrimex.lorrimex.R;

/** A folder of the torrents tree: a series or one of its translations. */
public final class Folder implements ListItem {
    public final String name;
    /** Shown under the name: the translation's last update. */
    public String lastUpdate;

    public Folder(String name) {
        this.name = name;
    }

    @Override
    public final int getValue() {
        return R.layout.torrent_folder;
    }
}
