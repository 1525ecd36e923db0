/*
 * Per-key throttle contract: update marks a key, and isActive asks whether the mark still holds.
 */
package vc.ucic.data.cache;

public interface Throttling<K, T> {
   boolean isActive(K key);

   void update(K key);
}
