/*
 * Holds one Payload reference set at construction.
 */
package unnamed;

public final class ValueWrapper {
    public final Payload value;

    public ValueWrapper(Payload value) {
        this.value = value;
    }
}
