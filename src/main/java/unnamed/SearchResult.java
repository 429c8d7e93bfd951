package unnamed;

/**
 * One live suggestion of the TV search screen, as ApiResponseHandler2 (type 2) reads it from
 * /api/v2/suggest. The title already carries the year in brackets; description holds alt_name,
 * which FullMovie takes with the id.
 */
public final class SearchResult {
    public int id;
    public String title;
    public String originalTitle;
    public String description;
    public String poster;
}
