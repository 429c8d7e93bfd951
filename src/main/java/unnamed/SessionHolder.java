/*
 * Serializer built with the session default configuration.
 */
package unnamed;

public final class SessionHolder extends BaseSerializer {
    public SessionHolder() {
        super(SessionConfig2.defaultConfig());
    }
}
