/*
 * Throws IndexOutOfBoundsException with the arguments joined into one message, the last one as a
 * char; e.g. ("i=", 5, " of ", 3, ']') gives "i=5 of 3]".
 */
package unnamed;

public final class IndexErrors {
    public static void throwIndexError(String prefix, int first, Object second, int third, int fourth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append((char) fourth).toString();
        throw new IndexOutOfBoundsException(message);
    }
}
