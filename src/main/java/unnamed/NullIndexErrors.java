/*
 * Throws NullPointerException with the message "at index " followed by the index.
 */
package unnamed;

public final class NullIndexErrors {
    public static void throwAtIndex(int capacity, int index) {
        // capacity only sizes the builder and does not appear in the message.
        String message = new StringBuilder(capacity).append((Object) "at index ").append(index).toString();
        throw new NullPointerException(message);
    }
}
