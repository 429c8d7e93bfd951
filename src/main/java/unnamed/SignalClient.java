/*
 * Client on BaseClient, bound to the shared API descriptor, with null options and default scope.
 */
package unnamed;

import android.content.Context;

public final class SignalClient extends BaseClient {
    public static final ApiDescriptor API = new ApiDescriptor("SignalSdk.API", new Versioner(2), new Codec());

    public SignalClient(Context context) {
        super(context, API, null, Scope.DEFAULT);
    }
}
