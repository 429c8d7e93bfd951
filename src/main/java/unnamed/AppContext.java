package unnamed;

/** Process-wide holders: the device id, the remote settings and their loader. */
public final class AppContext {
    /** ANDROID_ID, read once. */
    public static String deviceId;
    public static final RemoteSettings remoteSettings = new RemoteSettings();
    public static final ClosureTask loader = new ClosureTask();
    public static Object pendingState;

    private AppContext() {
    }
}
