package unnamed;

import java.util.List;

public final class ExperimentFlagSupplier implements Supplier3 {
    public static final ExperimentFlagSupplier INSTANCE = new ExperimentFlagSupplier();

    @Override
    public final Object get() {
        // Touches the scheduler class so that it is initialized first.
        List entries = RepopulateScheduler.entries;
        ((FlagHolder2)FlagThreadLocal.threadLocal.get()).getClass();
        return Boolean.valueOf(((Boolean)FlagHolder2.defaultFlag.value()).booleanValue());
    }
}
