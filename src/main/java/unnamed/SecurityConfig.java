package unnamed;

import java.security.GeneralSecurityException;

public abstract class SecurityConfig {

    public static final Version keysetHandle;

    static {
        new IntHolder(10);
        new DefaultProvider();
        keysetHandle = Version.create();
        try {
            registerConfigs();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registers the providers and configurations; the last two only when FIPS mode is off.
     */
    public static void registerConfigs() throws GeneralSecurityException {
        Registry2.register(new AeadProvider());
        Registry2.register(new HmacProvider());

        ConfigLoader.registerConfigs();

        if (FipsMode.isEnabled()) {
            return;
        }

        // Other not FIPS compliant types
        Registry2.registerWithConfig(new DefaultProvider(), new IntHolder(10));
        Registry2.registerWithConfig(new AesProvider(), new IntHolder(11));
    }
}
