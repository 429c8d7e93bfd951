/*
 * Mutable holder for an item's id, year, titles and poster.
 */
package unnamed;

public final class ItemDetails {
    public int year = 0;
    public int id = 0;
    public String altName;
    public String poster;
    public String title;
}
