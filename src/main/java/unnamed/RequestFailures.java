/*
 * Throws a checked Exception without declaring it; e.g. ("call(", 3, 7) gives the message "call(3,
 * 7) request failed".
 */
package unnamed;

public final class RequestFailures {
    public static void throwRequestFailure(String prefix, int first, int second) {
        try {
            throw new Exception(new StringBuilder(prefix).append(first).append((Object) ", ").append(second).append((Object) ") request failed").toString());
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is unchecked after erasure, so a checked exception escapes as if it were
     * unchecked. The RuntimeException return type lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
