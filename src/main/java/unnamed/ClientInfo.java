/*
 * Immutable value holder for the identity, version, device and locale details of a client, with
 * nine public final fields set once by the constructor.
 */
package unnamed;

public final class ClientInfo {
    public final String appId;
    public final String apiKey;
    public final String versionName;
    public final String buildId;
    public final Platform platform;
    public final String deviceId;
    public final String locale;
    public final String timezone;
    public final int sdkVersion;

    /**
     * Arguments map to the fields in declaration order, from appId through sdkVersion, with no
     * checks, so null strings are stored as given.
     */
    public ClientInfo(String str, String str2, String str3, String str4, PlatformImpl platform, String str5, String str6, String str7, int i) {
        this.appId = str;
        this.apiKey = str2;
        this.versionName = str3;
        this.buildId = str4;
        this.platform = platform;
        this.deviceId = str5;
        this.locale = str6;
        this.timezone = str7;
        this.sdkVersion = i;
    }
}
