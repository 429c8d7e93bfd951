/*
 * Declares one boolean flag, measurement.fix_health_monitor_stack_trace, which defaults to true
 * and is built from a FlagContext on the measurement authority.
 */
package unnamed;

public final class MeasurementFlags implements FlagProvider {
    public static final BooleanFlag fixHealthMonitorStackTraceFlag = new FlagContext(null, UriFactory.forAuthority("com.google.android.gms.measurement"), "", "", true, false, true, false, null).booleanFlag("measurement.fix_health_monitor_stack_trace", true);
}
