package unnamed;

/**
 * Runs the job chosen by kind. Kind 10 asks the server for a sign-in code for the ProfileActivity in
 * target. (The library jobs the build had merged into this class are in LibraryRunnables.)
 */
public final class RunnableTask implements Runnable {
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 10:
                ApiClient.getAsync("/api/v2/token_request", null, new LorrimexJsonResponseHandler(this, 0));
                return;
        }
    }

    /**
     * kind selects the branch taken in run.
     */
    public RunnableTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public final int kind;
}
