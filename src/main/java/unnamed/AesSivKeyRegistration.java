/*
 * Registers AesSivKeyManager with Registry2 while the class loads, and also a key type unless
 * FipsMode reports enabled. A GeneralSecurityException is rethrown as ExceptionInInitializerError,
 * so class loading fails.
 */
package unnamed;

import java.security.GeneralSecurityException;

public abstract class AesSivKeyRegistration {

    public static final String TYPE_URL;

    static {
        new IntHolder(9);
        TYPE_URL = "type.googleapis.com/google.crypto.tink.AesSivKey";
        int version = Version.CURRENT;
        try {
            Registry2.registerKeyManager(new AesSivKeyManager());
            if (!FipsMode.isEnabled()) {
                Registry2.registerKeyType(new IntHolder(9));
            }
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }
}
