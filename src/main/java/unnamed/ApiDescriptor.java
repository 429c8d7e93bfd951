/*
 * Base descriptor that by default reports the largest priority value, Integer.MAX_VALUE, and no
 * implied scopes; subclasses override either method to change this.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.List;

public abstract class ApiDescriptor {

    public static final int API_PRIORITY_GAMES = 1;

    public static final int API_PRIORITY_PLUS = 2;

    public static final int API_PRIORITY_OTHER = Integer.MAX_VALUE;

    public int getPriority() {
        return API_PRIORITY_OTHER;
    }

    @NonNull
    public List<Scope> getImpliedScopes(@Nullable Object object) {
        // The shared empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}
