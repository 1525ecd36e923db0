/*
 * Remembers, per key, when update was last called, and reports the key as active while that time
 * is still within the window.
 */
package vc.ucic.data.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;

public class MemoryThrottling<K, T> implements Throttling<K, T> {
   public final String className;
   public final long windowMillis;
   public final ConcurrentMap<String, Long> timestamps = new ConcurrentHashMap();
   public final Function<K, String> keyFunction;
   public final Clock clock;

   public final String buildKey(K key) {
      return this.className + "_" + this.keyFunction.apply(key);
   }

   public MemoryThrottling(Class<T> clazz, long window, TimeUnit timeUnit, Function<K, String> keyFunction) {
      this.clock = Clock.NTP;
      this.className = clazz.getName();
      this.windowMillis = timeUnit.toMillis(window);
      this.keyFunction = keyFunction;
   }

   public boolean isActive(K key) {
      Long timestamp = this.timestamps.get(this.buildKey(key));
      // With a one-minute window (60000 ms), update at 1000 and check at 50000 gives 49000, so the
      // key is active. Checking at 61000 gives 60000, which is not less than the window, so it is
      // inactive. Times come from Clock.NTP, so changing its offset shifts results.
      return timestamp != null && this.clock.getTime() - timestamp < this.windowMillis;
   }

   public void update(K key) {
      this.timestamps.put(this.buildKey(key), this.clock.getTime());
   }
}
