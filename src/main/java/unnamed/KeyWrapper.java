package unnamed;

public abstract class KeyWrapper implements Key2 {

    //Base key
    public final Key2 rootKey;

    //Parameters wrapper
    public final KeyParameters wrapperParams;

    public KeyWrapper(Key2 baseKey, KeyParameters wrapperParams) {
        // baseKey must be non-null. wrapperParams is stored without a check and may be null.
        Intrinsics.checkNotNullParameter(baseKey, "baseKey");
        this.wrapperParams = wrapperParams;

        // Nested wrappers flatten, so rootKey is never itself a KeyWrapper.
        if (baseKey instanceof KeyWrapper) {
            // baseKey is already a wrapper, so just use its root key.
            this.rootKey = ((KeyWrapper) baseKey).rootKey;
        } else {
            this.rootKey = baseKey;
        }
    }
}
