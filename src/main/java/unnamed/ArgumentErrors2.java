package unnamed;

public final class ArgumentErrors2 {
    /**
     * Always throws; message is followed by arg1 to arg5, with no separators.
     */
    public static void throwIllegalArgument(String message, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
        throw new IllegalArgumentException(new StringBuilder(message).append(arg1).append(arg2).append(arg3).append(arg4).append(arg5).toString());
    }
}
