package unnamed;

public final class FileSetSummary {
    public String label;
    public String sourceUrl;
    public String version;
    public String description;
    public Integer fileCount;
    public String checksum;

    @Override
    public final String toString() {
        // Concatenation prints unset fields as null; each summary ends with a newline.
        return this.label + " " + this.version + " (" + this.fileCount + " files) \n";
    }
}
