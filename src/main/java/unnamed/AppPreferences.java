/*
 * Holds the user's settings in static fields, loaded once from the default SharedPreferences.
 * Resolvers turn stored values such as "auto" or orientation-dependent views into concrete ones.
 * Every resolver calls loadPreferences first, so the fields are filled on first use. The class
 * also has helpers that are not tied to settings: wrapping a context in a Material theme overlay,
 * creating typed proxies, and several fixed string tables.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.view.ContextThemeWrapper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.Calendar;

import net.lorrimex.TheApp;
import net.lorrimex.lorrimex.MainActivity;
import net.lorrimex.lorrimex.R;

public abstract class AppPreferences {
   public static String appTheme;
   public static String appView;
   public static String startScreen;
   public static Integer defaultQuality;
   public static boolean preferencesLoaded;
   public static boolean rememberVideoPosition;
   public static String defaultPlayer;
   public static boolean hideRussian;
   public static String appLocale;
   public static boolean hideAnime;
   public static boolean hideUkrainian;
   public static boolean hideKorean;
   public static boolean mxHwDecode;
   public static boolean hideIndian;
   public static boolean playNextEpisode;
   public static boolean hideTurkish;
   public static boolean showNotifications;
   public static String vsoAddress;
   /** Cleared when the main window opens. */
   public static boolean showWelcome;

   /**
    * Reads every setting in one pass. After the first pass, preferencesLoaded makes later calls
    * return at once, so values saved afterwards are not picked up while the flag stays set. The
    * theme and view defaults differ when TheApp.isTv() is true. After loading, it refreshes
    * MainActivity.gridAdapter.
    */
   public static void loadPreferences() {
      if (!preferencesLoaded) {
         SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(TheApp.getAppContext());
         // Quality is stored as a string, so a non-numeric stored value makes Integer.valueOf
         // throw NumberFormatException.
         defaultQuality = Integer.valueOf(prefs.getString("default_quality", "0"));
         defaultPlayer = prefs.getString("default_player", "");
         rememberVideoPosition = prefs.getBoolean("remember_video_position", true);
         appTheme = prefs.getString("app_theme", TheApp.isTv() ? "dark" : "light");
         playNextEpisode = prefs.getBoolean("play_next_episode", true);
         vsoAddress = prefs.getString("vso_address", "");
         appView = prefs.getString("app_view", TheApp.isTv() ? "grid" : "sm_grid_lg_list");
         showNotifications = prefs.getBoolean("show_notifications", true);
         startScreen = prefs.getString("start_screen", "main");
         mxHwDecode = prefs.getBoolean("mx_hw_decode", false);
         appLocale = prefs.getString("app_locale", "-");
         hideAnime = prefs.getBoolean("hide_anime", false);
         hideRussian = prefs.getBoolean("hide_russian", false);
         hideUkrainian = prefs.getBoolean("hide_ukrainian", false);
         hideTurkish = prefs.getBoolean("hide_turkish", false);
         hideKorean = prefs.getBoolean("hide_korean", false);
         hideIndian = prefs.getBoolean("hide_indian", false);
         // The flag is set before the adapter refresh, so any call back into loadPreferences
         // during the refresh returns at once.
         preferencesLoaded = true;
         MainActivity.gridAdapter.notifyDataSetChanged();
      }
   }

   /**
    * Only "auto" (any case) is resolved by the clock: hours 18 to 23 and 0 to 7 give dark, hours 8
    * to 17 give light. For example, 07:59 has hour 7 and gives dark, while 08:00 gives light. Any
    * other stored value is returned unchanged.
    */
   public static String resolveAppTheme() {
      loadPreferences();
      if ("auto".equalsIgnoreCase(appTheme)) {
         Calendar now = Calendar.getInstance();
         int currentHour = now.get(Calendar.HOUR_OF_DAY);
         return (currentHour >= 18 || currentHour <= 7) ? "dark" : "light";
      }

      return appTheme;
   }

   public static String getVsoUrl() {
      loadPreferences();
      String url;
      if (vsoAddress != null && !"".equalsIgnoreCase(vsoAddress)) {
         if (vsoAddress.contains(" ")) {
            url = "";
         } else if (!vsoAddress.contains(".")) {
            url = "";
         } else if (vsoAddress.startsWith("http")) {
            url = vsoAddress;
         } else {
            url = "http://" + vsoAddress;
         }
      } else {
         url = "";
      }
      return url;
   }

   /**
    * Two stored values depend on orientation, and landscape means width strictly greater than
    * height, so a square screen counts as portrait. For example, 1920 by 1080 with sm_grid_lg_list
    * gives list, and 1080 by 1920 gives grid. A null value is treated like sm_list_lg_grid, and
    * all other values are returned unchanged.
    */
   public static String resolveAppView() {
      loadPreferences();
      DisplayMetrics metrics = TheApp.getAppContext().getResources().getDisplayMetrics();
      String resolvedView = appView;
      if ("sm_list_lg_grid".equalsIgnoreCase(resolvedView) || resolvedView == null) {
         resolvedView = metrics.widthPixels > metrics.heightPixels ? "grid" : "list";
      }

      // The first branch only produces grid or list, which never match here, so at most one
      // rewrite applies.
      if ("sm_grid_lg_list".equalsIgnoreCase(resolvedView)) {
         resolvedView = metrics.widthPixels > metrics.heightPixels ? "list" : "grid";
      }
      return resolvedView;
   }

   /**
    * Maps by subtracting 2, so 5 gives 3 and 2 gives 0. Only 1 is rejected; 0 and negative inputs
    * pass and give negative results.
    */
   public static int enumToNumber(int value) {
      if (value == 1) {
         throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      } else {
         return value - 2;
      }
   }

   /**
    * Wraps the context only when the style resolves a materialThemeOverlay. It also skips wrapping
    * when the context is already a ContextThemeWrapper with that same theme, so the overlay is
    * never stacked twice.
    */
   public static Context wrapWithMaterialTheme(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray a = baseContext.obtainStyledAttributes(attrs, overlayThemeAttrs, defStyleAttr, defStyleRes);
      int materialTheme = a.getResourceId(0, 0);
      a.recycle();
      boolean wrapped = baseContext instanceof ContextThemeWrapper && ((ContextThemeWrapper)baseContext).getThemeResId() == materialTheme;
      if (materialTheme == 0 || wrapped) {
         return baseContext;
      } else {
         ContextThemeWrapper contextWrapper = new ContextThemeWrapper(baseContext, materialTheme);

         // An explicit android:theme wins over the app's theme attribute.
         TypedArray attrs1 = baseContext.obtainStyledAttributes(attrs, themeAttrs);
         // The indexes follow the order of themeAttrs: 0 is android:theme and 1 is the app's theme
         // attribute.
         int androidTheme = attrs1.getResourceId(0, 0);
         int attrsTheme = attrs1.getResourceId(1, 0);
         attrs1.recycle();
         int themeToApply = androidTheme == 0 ? attrsTheme : androidTheme;

         if (themeToApply != 0) {
            // Passing true as the force argument lets the view's own theme override values the
            // overlay already set.
            contextWrapper.getTheme().applyStyle(themeToApply, true);
         }

         return contextWrapper;
      }
   }

   /**
    * Returns null for a null handler. proxyType must be an interface, otherwise
    * Proxy.newProxyInstance throws IllegalArgumentException. The cast returns the proxy typed as
    * proxyType.
    */
   public static Object createProxy(Class proxyType, InvocationHandler handler) {
      if (handler == null) {
         return null;
      } else {
         ClassLoader loader = AppPreferences.class.getClassLoader();
         Class[] interfaces = new Class[]{proxyType};
         Object result = Proxy.newProxyInstance(loader, interfaces, handler);
         return proxyType.cast(result);
      }
   }

   /**
    * The order matters, because wrapWithMaterialTheme reads these entries by position.
    */
   public static final int[] themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
   public static final int[] overlayThemeAttrs = new int[]{R.attr.materialThemeOverlay};
   public static final String[] gaReservedEventNames = new String[]{"ad_activeview", "ad_click", "ad_exposure", "ad_query", "ad_reward", "adunit_exposure", "app_clear_data", "app_exception", "app_remove", "app_store_refund", "app_store_subscription_cancel", "app_store_subscription_convert", "app_store_subscription_renew", "app_upgrade", "app_update", "ga_campaign", "error", "first_open", "first_visit", "in_app_purchase", "notification_dismiss", "notification_foreground", "notification_open", "notification_receive", "os_update", "session_start", "session_start_with_rollout", "user_engagement", "ad_impression", "screen_view", "ga_extra_parameter", "app_background", "firebase_campaign"};
   public static final String[] adImpressionEventNames = new String[]{"ad_impression"};
   public static final String[] emptyEventNames = new String[]{"", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", "",
         "", "", "", "", "", "", "", "", "", "", ""};
   public static final String[] ecommerceEventNames = new String[]{"purchase", "refund", "add_payment_info", "add_shipping_info", "add_to_cart", "add_to_wishlist", "begin_checkout", "remove_from_cart", "select_item", "select_promotion", "view_cart", "view_item", "view_item_list", "view_promotion", "ecommerce_purchase", "purchase_refund", "set_checkout_option", "checkout_progress", "select_content", "view_search_results"};
}
