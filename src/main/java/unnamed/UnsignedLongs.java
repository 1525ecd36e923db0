/*
 * Passes the value and radix 10 to UnsignedLongRadix.format and returns its text.
 */
package unnamed;

public final class UnsignedLongs {
    public static String toUnsignedString(long value) {
        return UnsignedLongRadix.format(value, 10);
    }
}
