/*
 * Interface for looking up an Object by a String key.
 */
package unnamed;

public interface ValueLookup {
    Object lookup(String key);
}
