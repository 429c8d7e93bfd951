/*
 * Static wrappers around Android network and WebView calls. They test a network's transport type,
 * turn on third-party cookies and mixed content for a WebView, and read the "action" string from a
 * PersistableBundle.
 */
package unnamed;

import android.net.NetworkCapabilities;
import android.os.PersistableBundle;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class ApiHelpers {

    public static void setThirdPartyCookiesAllowed(CookieManager cookieManager, WebView view) {
        cookieManager.setAcceptThirdPartyCookies(view, true);
    }

    public static boolean hasVpnTransport(NetworkCapabilities capabilities) {
        // Android's transport constants are 4 for VPN, 0 for cellular and 1 for Wi-Fi.
        return capabilities.hasTransport(4);
    }

    public static boolean hasCellularTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(0);
    }

    public static boolean hasWifiTransport(NetworkCapabilities capabilities) {
        return capabilities.hasTransport(1);
    }

    public static void allowMixedContent(WebSettings settings) {
        // Mode 0 is always-allow, so HTTP subresources load inside HTTPS pages.
        settings.setMixedContentMode(0);
    }

    public static String getAction(PersistableBundle bundle) {
        // Gives null when the bundle has no "action" key.
        return bundle.getString("action");
    }
}
