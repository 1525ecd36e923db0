/*
 * One-method mapping; MemoryThrottling uses it to turn keys into strings.
 */
package vc.ucic.data.cache;

public interface Function<T, R> {
   R apply(T input);
}
