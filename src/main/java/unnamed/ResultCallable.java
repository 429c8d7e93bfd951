/*
 * When called, builds an Environment2 from one of two Settings2 fields, chosen by mode.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {

    public final int mode;

    public ResultCallable(Settings2 settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    public final Settings2 settings;

    @Override
    public final Object call() {
        // Mode 0 picks primary; every other value, negatives included, picks secondary.
        switch (mode) {
            case 0:
                return new Environment2(settings.primary);
            default:
                return new Environment2(settings.secondary);

        }

    }
}
