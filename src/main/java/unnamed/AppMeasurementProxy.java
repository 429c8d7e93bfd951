/*
 * Declares what callers need from an analytics backend: logging events, reading and writing user
 * and conditional user properties, reading screen and app identifiers, making event ids, and
 * setting the user id and consent defaults.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AppMeasurementProxy {

  int getMaxUserProperties(String appName);

  Map getUserProperties(String appName, String origin, boolean clearTLS);

  void logEvent(String origin, String name, Bundle params);

  List getConditionalUserProperties(String appName, String origin);

  void setConditionalUserProperty(String appName, String origin, Bundle values);

  void clearConditionalUserProperty(String appName);

  String getCurrentScreenClass();

  String getCurrentScreenName();

  String getGmpAppId();

  String getAppInstanceId();

  long generateEventId();

  void setUserId(String tv);

  void setConsentDefaults(Bundle nonPersonalizedAdsBundle);
}
