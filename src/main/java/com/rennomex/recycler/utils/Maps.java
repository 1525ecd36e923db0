/*
 * Collection helpers: a typed HashMap constructor and two get-or-create lookups on a
 * ConcurrentMap. The lookups build a value only on a miss, publish it with putIfAbsent and pass
 * what they return through ValidateKt.notNull.
 */
package com.rennomex.recycler.utils;

import java.util.HashMap;
import java.util.concurrent.ConcurrentMap;

public class Maps {
  public static <K,V> HashMap<K,V> newHashMap() {
    return new HashMap<K, V>();
  }

  /**
   * If two threads miss the same key at once, both run the builder. putIfAbsent stores only the
   * first value and both callers return it, so the other built instance is dropped.
   */
  public static <K,V> V computeIfAbsent(ConcurrentMap<K,V> map, K key, Function<K,V> builder) {
    V instance = map.get(key);
    if (instance != null) {
      return ValidateKt.notNull(instance);
    }
    V newInstance = builder.apply(key);
    if (newInstance == null) {
      // instance is null here
      return ValidateKt.notNull(instance);
    }
    // putIfAbsent returns the value already present, or null when newInstance was stored, and that
    // choice selects the branch below.
    instance = map.putIfAbsent(key, newInstance);
    if (instance != null) {
      return ValidateKt.notNull(instance);
    } else {
      return ValidateKt.notNull(newInstance);
    }
   }

   /**
    * Same steps as computeIfAbsent, but with a builder that does not receive the key.
    */
   public static <K,V> V supplyIfAbsent(ConcurrentMap<K,V> map, K key, Supplier<V> builder) {
    V instance = map.get(key);
    if (instance != null) {
      return ValidateKt.notNull(instance);
    }
    V newInstance = builder.get();
    if (newInstance == null) {
      // instance is null here
      return ValidateKt.notNull(instance);
    }
    instance = map.putIfAbsent(key, newInstance);
    if (instance != null) {
      return ValidateKt.notNull(instance);
    } else {
      return ValidateKt.notNull(newInstance);
    }
   }
}
