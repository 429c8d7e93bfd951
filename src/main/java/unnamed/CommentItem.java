package unnamed;

/** One comment of the comments page (GET /api/v2/comments/{id}). */
public final class CommentItem {
    public String date;
    public String text;
    public String author;
    public String avatar;
    /** A reply, shown indented under its comment. */
    public boolean isChild;
}
