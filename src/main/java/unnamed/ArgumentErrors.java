/*
 * Always throws IllegalArgumentException; its message is the text followed by both arguments, with
 * no separator.
 */
package unnamed;

public final class ArgumentErrors {
    public static void throwIllegalArgument(String message, Object arg1, Object arg2) {
        StringBuilder sb = new StringBuilder(message);
        sb.append(arg1);
        sb.append(arg2);
        throw new IllegalArgumentException(sb.toString());
    }
}
