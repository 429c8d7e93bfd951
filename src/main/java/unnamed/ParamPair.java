package unnamed;

/** A genre from category_list: its id and its name. */
public final class ParamPair {
    public final Integer id;
    public final String title;

    public ParamPair(Integer id, String title) {
        this.id = id;
        this.title = title;
    }
}
