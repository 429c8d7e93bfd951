package unnamed;

import java.util.ArrayList;

/**
 * The ids chosen in the catalogue filters, one list per group of the filter dialog. loadCatalog
 * turns them into the filter tokens s, g, c, y and t.
 */
public final class FilterStore {
    /** Category (section) ids, token s. */
    public static final ArrayList<Integer> sections = new ArrayList<>();
    /** Genre ids, token g; the genre spinner in the action bar writes here too. */
    public static final ArrayList<Integer> genres = new ArrayList<>();
    /** Country ids, token c. */
    public static final ArrayList<Integer> countries = new ArrayList<>();
    /** Years, token y. */
    public static final ArrayList<Integer> years = new ArrayList<>();
    /** Voice-over ids, token t. */
    public static final ArrayList<Integer> voiceOver = new ArrayList<>();

    private FilterStore() {
    }
}
