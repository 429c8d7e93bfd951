package unnamed;

/** A related title on the info page (post "relates"). */
public final class RelatedMovie {
    public int id;
    public String altName;
    /** Poster URL; one ending in img/none.png means there is no poster. */
    public String poster;
    public String title;
    public int year;
    /** The category, shown after the year. */
    public String category;
    /** A serial (takes the flag of the title it is related to). */
    public boolean serial;
}
