package unnamed;

/**
 * A continuation that is handed a task and produces a result from it.
 */
public interface Continuation2 {
	
    /**
     * Called with the task.
     *
     * @param task    The task.
     * @return The result of the continuation.
     * @throws Exception If the continuation fails.
     */
    Object then(final lw0 task) throws Exception;
}
