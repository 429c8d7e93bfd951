package unnamed;

/**
 * The speed test's state, kept by SpeedTestActivity (speedTester). /speedtest-srv's reply adds a
 * test point (execute) and selects it (executeAsync); the Start button (ToolbarClickHandler)
 * then makes a SpeedTestTask under lock. state: 0 new, 1 a test point added, 3 a test point
 * selected, 4 a test running, 5 the last test ended (another may start).
 */
public final class SpeedTestClient {
    public final Object lock = new Object();
    public int state;
    /** Text to go with the results; nothing sets it so far. */
    public String extra;
    public SpeedTestServer serverConfig;
    public SpeedTestRequest requestParams;
    public SpeedTestTask pendingTask;

    public SpeedTestClient(int state) {
        this.state = state;
    }

    public void setParams(SpeedTestRequest params) {
        synchronized (lock) {
            if (state != 0) {
                throw new IllegalStateException("Settings can only be set before a test point is added");
            }
            requestParams = params;
        }
    }

    public void execute(SpeedTestServer testPoint) {
        synchronized (lock) {
            if (state > 1) {
                throw new IllegalStateException("A test point is already selected");
            }
            serverConfig = testPoint;
            state = 1;
        }
    }

    public void executeAsync(SpeedTestServer testPoint) {
        synchronized (lock) {
            if (state == 4) {
                throw new IllegalStateException("Test running");
            }
            serverConfig = testPoint;
            state = 3;
        }
    }
}
