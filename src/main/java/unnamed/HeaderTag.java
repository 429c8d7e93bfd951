package unnamed;

/** One option of the filter dialog: its shown name and its numeric id. */
public final class HeaderTag {
    public final String name;
    public final int id;

    /** idText is the id without its group letter, e.g. "12" for "c12". */
    public HeaderTag(String name, String idText) {
        this.name = name;
        this.id = Integer.parseInt(idText);
    }
}
