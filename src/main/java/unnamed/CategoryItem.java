package unnamed;

/** One of the user's playlists in the add-to-playlist dialog (GET /my-playlists?post_id=). */
public final class CategoryItem {
    public int id;
    public String name;
    /** The title is already in this playlist. */
    public boolean highlighted;
}
