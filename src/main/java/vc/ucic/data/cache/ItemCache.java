/*
 * Holds one value that can be read, replaced, cleared or computed lazily.
 */
package vc.ucic.data.cache;

public interface ItemCache<T> {
   T get();

   void set(T value);

   void clear();

   T getOrCompute(Supplier<T> supplier);
}
