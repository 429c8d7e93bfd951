package unnamed;

/** An entry of the quality dialog: the label it shows and the quality it stands for. */
public final class SpinnerItem {
    public final String label;
    public final int value;

    public SpinnerItem(String label, int value) {
        this.label = label;
        this.value = value;
    }

    /** ArrayAdapter shows toString(). */
    @Override
    public final String toString() {
        return label;
    }
}
