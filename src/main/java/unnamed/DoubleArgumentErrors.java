/*
 * Always throws IllegalArgumentException with the text, double and object appended unseparated,
 * e.g. "n=", 2.0, x gives "n=2.0x".
 */
package unnamed;

public final class DoubleArgumentErrors {
    public static void throwIllegalArgument(String message, double arg1, Object arg2) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(arg1);
        sb.append(arg2);
        throw new IllegalArgumentException(sb.toString());
    }
}
