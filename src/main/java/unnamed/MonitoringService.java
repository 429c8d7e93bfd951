/*
 * Declares three named constants with no fields or methods.
 */
package unnamed;

public enum MonitoringService {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI
}
