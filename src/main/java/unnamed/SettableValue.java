package unnamed;

public final class SettableValue extends BaseFuture {

    public SettableValue() {
    }

    // Sets the value if none is set yet; null is stored as a sentinel.
    public final boolean trySetValue(String value) {
        Object valueToSet = (value == null) ? BaseFuture.NULL_VALUE : value;
        // Compare-and-set against null lets only the first caller win; later calls return false.
        if (BaseFuture.ATOMIC_HELPER.compareAndSetValue(this, null, valueToSet)) {
            BaseFuture.complete(this);
            return true;
        }
        return false;
    }
}
