package unnamed;

/** One of the user's playlists on the main screen's Playlists tab, with its item count. */
public final class GenreItem {
    public final int id;
    public final int itemCount;
    public final String title;

    public GenreItem(int id, int itemCount, String title) {
        this.id = id;
        this.itemCount = itemCount;
        this.title = title;
    }
}
