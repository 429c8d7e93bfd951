/*
 * Creates a shared ClientSettings once at class load, along with profile and email Scope objects
 * that are not kept.
 */
package unnamed;

import com.google.android.gms.common.api.Scope;

public abstract class ScopeConstants {
    public static final ClientSettings clientSettings;

    static {
        clientSettings = new ClientSettings(3);
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
