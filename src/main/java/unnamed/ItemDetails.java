package unnamed;

public final class ItemDetails {
    /**
     * The numbers start at 0. The string fields stay null until they are assigned.
     */
    public int count = 0;
    public int id = 0;
    public String thumbnail;
    public String title;
    public String url;
}
