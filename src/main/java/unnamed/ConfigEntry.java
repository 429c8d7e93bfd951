/*
 * Base class for typed configuration entries, each of which adds itself to the shared item
 * collection in FlagStore. Static helpers build boolean, string and long FlagValue entries and add
 * one string entry to the experiment list.
 */
package unnamed;

import java.util.Collection;

public abstract class ConfigEntry {
  public final int type;
  public final String key;
  public final Object value;

  public ConfigEntry(int type, String key, Object value) {
    this.type = type;
    this.key = key;
    this.value = value;

    // Registration happens in the constructor, so creating any subclass instance puts it in the
    // shared collection.
    FlagConfig list = FlagStore.flagLists;
    ((Collection) list.entries.items).add(this);
  }

  public static void createInfo(int type, String key) {
    new FlagValue(key, Integer.valueOf(type), 1);
  }

  public static FlagValue createBoolean(int i, String str, Boolean bool) {
    return new FlagValue(i, str, bool);
  }

  public static void registerExperimentId() {
    FlagValue experimentId = createString("gads:sdk_core_constants:experiment_id", null);

    FlagConfig list = FlagStore.flagLists;
    ((Collection) list.entries.experimentFlags).add(experimentId);
  }

  public static FlagValue createString(String prefix, String key) {
    return new FlagValue(prefix, key, 4);
  }

  public static FlagValue createLong(long i, String str) {
    return new FlagValue(str, Long.valueOf(i), 2);
  }
}
