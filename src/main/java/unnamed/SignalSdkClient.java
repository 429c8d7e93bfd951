/*
 * Client for the signal SDK, built on one shared API descriptor with default settings.
 */
package unnamed;

import android.content.Context;

public final class SignalSdkClient extends SignalSdkBaseClient {
    /**
     * Created once at class load and shared by every client instance.
     */
    public static final SignalSdkApi API = new SignalSdkApi(
            "SignalSdk.API",
            new SignalSdkSerializer(2),
            new SignalSdkCodec()
    );

    public SignalSdkClient(Context context) {
        super(context, API, null, ApiSettings.DEFAULT);
    }
}
