/*
 * Zero-argument source of a value, used by ItemCache for lazy computation.
 */
package vc.ucic.data.cache;

public interface Supplier<T> {
   T get();
}
