/*
 * Retry policy that reports every throwable as not retryable, whatever its configuration.
 */
package unnamed;

public final class NonRetryingPolicy extends RetryPolicyBase {
    public NonRetryingPolicy(RetryConfig configuration) {
        super(configuration);
    }

    @Override
    public final boolean isRetryable(Throwable t) {
        return false;
    }
}
