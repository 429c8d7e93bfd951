package unnamed;

/** An entry of the quality dialog: the label shown and the quality it stands for. */
public final class SpinnerItem {
    public final String label;
    /** The quality, e.g. 1080. */
    public final int name;

    public SpinnerItem(String label, int name) {
        this.label = label;
        this.name = name;
    }

    /** ArrayAdapter shows this text. */
    @Override
    public String toString() {
        return label;
    }
}
