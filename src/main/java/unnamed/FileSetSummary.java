/*
 * Holds details of one set of files; toString gives the title, quality and file count, ending in a
 * newline.
 */
package unnamed;

public final class FileSetSummary {
    public String title;
    public String magnetLink;
    public String quality;
    public String downloadLink;
    public Integer fileCount;
    public String size;

    @Override
    public final String toString() {
        return this.title + " " + this.quality + " (" + this.fileCount + " files) \n";
    }
}
