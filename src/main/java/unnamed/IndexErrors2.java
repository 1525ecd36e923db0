package unnamed;

public final class IndexErrors2 {
    /**
     * Always throws; the message is built by String.format from format and args.
     */
    public static void throwIndexOutOfBounds(String format, Object[] args) {
        throw new ArrayIndexOutOfBoundsException(String.format(format, args));
    }
}
