package unnamed;

public final class ArgumentErrors2 {
    /**
     * Always throws; the message is str followed by the five objects, with no separators.
     */
    public static void throwIllegalArgument(String str, Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
        throw new IllegalArgumentException(new StringBuilder(str).append(obj).append(obj2).append(obj3).append(obj4).append(obj5).toString());
    }
}
