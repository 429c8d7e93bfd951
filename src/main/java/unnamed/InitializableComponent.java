/*
 * Gives components a once-only initialize step: subclasses implement performInitialize, and
 * initialize runs it a single time and bumps InitCounters. checkInitialized throws until that has
 * succeeded.
 */
package unnamed;

public abstract class InitializableComponent extends BaseComponent {
    public boolean initialized;
    public InitializableComponent(AnalyticsService analyticsService) {
        super(analyticsService);
        InitCounters.constructedCount++;
    }

    public abstract boolean performInitialize();


    public final void initialize() {
        if (this.initialized) {
            throw new IllegalStateException("Can't initialize twice");
        }
        performInitialize();
        InitCounters.initializedCount++;
        // Set only after performInitialize returns normally, so a subclass that throws leaves the
        // component uninitialized and initialize may be called again.
        this.initialized = true;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
