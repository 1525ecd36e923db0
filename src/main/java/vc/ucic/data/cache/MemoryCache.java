/*
 * Keeps a single value in memory, with every access locked on the cache instance.
 */
package vc.ucic.data.cache;

public class MemoryCache<T> implements ItemCache<T> {
   public T value = null;

   public MemoryCache() {
   }

   public synchronized void set(T value) {
      this.value = value;
   }

   public synchronized T get() {
      return this.value;
   }

   public synchronized T getOrCompute(Supplier<T> supplier) {
      // Null counts as empty, so a supplier that returns null runs again on the next call.
      if (this.value == null) {
         this.value = supplier.get();
      }

      return this.value;
   }

   public synchronized void clear() {
      this.value = null;
   }
}
