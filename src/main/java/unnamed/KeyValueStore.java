package unnamed;

/**
 * Mapping of {@link String} keys to {@link Value2} values.
 */
public interface KeyValueStore {

  /**
   * Returns the value for the specified key.
   */
  Value2 get(String key);

  /**
   * Puts a value for the specified key.
   */
  void put(String key, Value2 value);

  /**
   * Returns true if the specified key exists in the KeyValueStore.
   */
  boolean contains(String key);
}
