/*
 * Holds one experiment flag, keyed by a string, that is off (false) by default.
 */
package unnamed;

public abstract class AdShieldFlags {
    public static final ExperimentFlag ADSHIELD_INSTRUMENTATION_FLAG;

    static {
        ADSHIELD_INSTRUMENTATION_FLAG = new ExperimentFlag("gads:adshield:enable_adshield_instrumentation", Boolean.FALSE);
    }
}
